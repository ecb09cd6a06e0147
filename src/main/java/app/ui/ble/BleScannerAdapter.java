package app.ui.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevio.rebless.R;

import app.main.model.device.ble.BleDevice;

import java.util.ArrayList;

/**
 * BLE Scanner 에서 Device List 를 표시하는 Adapter
 */
public class BleScannerAdapter extends BaseAdapter {
  public Context context = null;
  public ArrayList<BleDevice> devices;
  public LayoutInflater inflater = null;

  /**
   * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
   */
  public BleScannerAdapter(Context context, ArrayList<BleDevice> devices) {
    this.context = context;
    this.devices = devices;
    this.inflater = LayoutInflater.from(context);
  }

  // Adapter 에 사용되는 데이터의 개수
  @Override
  public int getCount() {
    return devices.size();
  }

  // Adapter 에 사용되는 데이터의 아이템
  @Override
  public Object getItem(int position) {
    return devices.get(position);
  }

  // Adapter 에 사용되는 데이터의 아이템 position
  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id follows the slot, not the device, when the list
    // changes.
    return position;
  }

  // 각 아이템을 보여주기 위한 메소드
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on each call.
    View bleScannerView = inflater.inflate(R.layout.row_ble_scanner, null);

    TextView txtName = (TextView) bleScannerView.findViewById(R.id.txtName);
    TextView txtMac = (TextView) bleScannerView.findViewById(R.id.txtMac);
    TextView txtRssi = (TextView) bleScannerView.findViewById(R.id.txtRssi);

    // 출력할 값들을 bin에(각 참조 변수가 참조하고 있는 Object에) 가져온다
    BleDevice bin = devices.get(position);
    txtName.setText(bin.name);
    txtMac.setText(bin.address);
    // RSSI is an int, so it is turned into text first, because setText(int) would read it as a
    // resource id.
    txtRssi.setText(Integer.toString(bin.rssi));

    return bleScannerView;
  }

}
