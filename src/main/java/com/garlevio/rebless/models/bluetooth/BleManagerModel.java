/*
 * Turns outgoing data into framed packets and sends them one after another through mManager at 50
 * ms intervals. sendIntervalMsg chooses the payload pieces and zips them with an interval timer,
 * so each piece waits for a tick. Each pair is mapped through msgToProtocolByte, which wraps the
 * piece as start byte 2, length, frame number, frame count, payload, checksum and end byte 3.
 * sendSubscribe runs that stream on the io scheduler and gives each packet to sendData.
 */
package com.garlevio.rebless.models.bluetooth;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import app.ble.BleManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class BleManagerModel {
    public BleManager mManager;
    public byte[] sendMsg;

    public  BleManagerModel(BleManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Returns only the lowest 8 bits of value. The loop fills num bytes, least significant first,
     * but only the first byte is returned, so num must be at least 1. Example: 300 gives 300 &
     * 0xFF = 44.
     */
    public static byte intToBytes(int value, int num){
        byte[] bSrc = new byte[num];

        for(int i=0; i<num; i++){
            bSrc[i] = (byte)(value>>(8*i));
        }
        return bSrc[0];
    }

    /**
     * Copies the boxed list into a primitive array in the same order; a null element would throw
     * when it is unboxed.
     */
    public byte[] ByteTobyte(ArrayList<Byte> arrayList){
        byte[] bytes = new byte[arrayList.size()];

        for (int i = 0; i < arrayList.size(); i++) {
            bytes[i] = arrayList.get(i);
        }
        return bytes;
    }

    /**
     * Adds each byte as an unsigned value from 0 to 255 and keeps the low byte of the total, so a
     * total of 300 gives 44.
     */
    public byte getCrc(ArrayList<Byte> arrayList){
        int checksum =0;
        for (byte b: arrayList) {
            checksum += (int)b & 0xff;
        }

        return intToBytes(checksum,1);
    }

    /**
     * Uses Guava's fixed-length splitter; the last piece may be shorter, so 30 characters with
     * length 12 give pieces of 12, 12 and 6.
     */
    public  String[] msgToArray(String msg, int length) {
        return Iterables.toArray(Splitter.fixedLength(length)
                .split(msg), String.class);
    }


    /**
     * The length byte is the payload size plus 6 for the start, length, frame, count, checksum and
     * end bytes, so it equals the whole packet size. The frame byte is idx+1, so tick 0 becomes
     * frame 1. Example: payload "ABC" at idx 0 with maxIdx 1 gives 02 09 01 01 41 42 43 D3 03,
     * where D3 is 211, the sum of the first seven bytes.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public byte[] msgToProtocolByte(@NotNull byte[] msg, int idx,int maxIdx){
        Log.d("test123","@NotNull [] msgToProtocolByte msg " + msg);
        ArrayList<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 2);

        // Lengths, frame numbers and counts above 255 are cut to their low byte by intToBytes.
        bytes.add((byte)intToBytes(msg.length+6,1));
        Log.d("test123","@NotNull [] msgToProtocolByte LEN " + (msg.length+6));
        bytes.add((byte) intToBytes(Math.toIntExact(idx+1),1));
        Log.d("test123","@NotNull [] msgToProtocolByte Frame " + (Math.toIntExact(idx+1)));
        bytes.add((byte) intToBytes(maxIdx,1));
        Log.d("test123","@NotNull [] msgToProtocolByte FrameMaxNumber " + (maxIdx));
        for (byte b: msg) {
            bytes.add(b);
        }
        // The checksum covers every byte added so far, so it must come after the payload and
        // before the end byte.
        bytes.add(getCrc(bytes));
        Log.d("test123","@NotNull [] msgToProtocolByte CRC " + (getCrc(bytes)));
        bytes.add((byte) 0x0003);
        return ByteTobyte(bytes);
    }

    /**
     * zip pairs the n-th 12-character piece with tick n, which becomes the frame index, and
     * completes once the pieces run out. Example: 30 characters go out as frames 1, 2 and 3 about
     * 50, 100 and 150 ms after subscribing, each with 1 as its frame-count byte.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void sendIntervalMsg(String msg) {
        Log.d("test123","sendIntervalMsg(String msg)");
        // 데이터가 너무 길 때 for 문으로 보내기 위해서 배열 생성
        sendSubscribe(
                Flowable.zip(
                        Flowable.fromArray(msgToArray(msg,12)).subscribeOn(Schedulers.io()),
                        Flowable.interval(50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()),
                        (msg1_String, count) -> msgToProtocolByte(msg1_String,count.intValue(), 1)
                ).subscribeOn(Schedulers.io())
        );
    }

    /**
     * Errors and completion are only logged, and nothing is returned that could cancel the
     * subscription.
     */
    public void sendSubscribe(Flowable<byte[]> flowable) {

        flowable.subscribeOn(Schedulers.io())                // 발행자는 새롭게 start 한다
                .observeOn(Schedulers.io())                  // 구독자는 새롭게 구독한다
                .subscribe(
                        (byte[] f1) -> {
                            sendData(f1);
                            Log.d("test", "반복 반복 aa " + f1.toString());
                        }  ,
                        (Throwable e) -> {
                            Log.d("test", "throwable");
                        },
                        (() -> {
                            Log.d("test", "complete");
                        })
                );
    }

    public void sendData(byte[] bytesToWrite) {

        mManager.sendWithIcmp(bytesToWrite);

    }

    /**
     * Flowable.fromArray receives the byte array as a single item, because a primitive array is
     * not an object varargs array. The whole array therefore goes out as one frame, numbered 1, on
     * the first tick, with no 12-byte split.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void sendIntervalMsg(byte[] msg) {
        Log.d("test123","sendIntervalMsg(String msg)");
        sendSubscribe(
                Flowable.zip(
                        Flowable.fromArray(msg).subscribeOn(Schedulers.io()),
                        Flowable.interval(50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()),
                        (msg1_String, count) -> msgToProtocolByte(msg1_String,count.intValue(), 1)
                ).subscribeOn(Schedulers.io())
        );
    }

    /**
     * Same framing as the byte-array overload, but the payload comes from msg.getBytes() in the
     * platform default charset, while the length byte comes from msg.length().
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public byte[] msgToProtocolByte(@NotNull String msg, int idx,int maxIdx){
        Log.d("test123","@NotNull [] msgToProtocolByte msg " + msg);
        ArrayList<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 2);

        bytes.add((byte)intToBytes(msg.length()+6,1));
        Log.d("test123","@NotNull [] msgToProtocolByte LEN " + (msg.length()+6));
        bytes.add((byte) intToBytes(Math.toIntExact(idx+1),1));
        Log.d("test123","@NotNull [] msgToProtocolByte Frame " + (Math.toIntExact(idx+1)));
        bytes.add((byte) intToBytes(maxIdx,1));
        Log.d("test123","@NotNull [] msgToProtocolByte FrameMaxNumber " + (maxIdx));
        for (byte b: msg.getBytes()) {
            bytes.add(b);
        }
        bytes.add(getCrc(bytes));
        Log.d("test123","@NotNull [] msgToProtocolByte CRC " + (getCrc(bytes)));
        bytes.add((byte) 0x0003);
        return ByteTobyte(bytes);
    }

}
