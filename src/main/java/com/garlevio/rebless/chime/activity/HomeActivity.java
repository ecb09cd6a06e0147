/*
 * Waits for a meeting id on the sticky "meetingIn" event-bus channel and stores it. It then checks
 * the audio-settings and microphone permissions and starts JoinMeetingAction in a coroutine on the
 * main dispatcher if all are granted. Otherwise it requests both, and onRequestPermissionsResult
 * either starts the same action or shows a toast when any permission was refused.
 */
package com.garlevio.rebless.chime.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import com.garlevio.rebless.R;

import app.common.base.chime.meeting.JoinMeetingAction;
import app.common.base.DebugLog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class HomeActivity extends AppCompatActivity {
    public final Logger logger = new ConsoleLogger(LogLevel.INFO);
    /**
     * Bound to the main dispatcher, so JoinMeetingAction starts running on the UI thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    /**
     * onRequestPermissionsResult matches this value and ignores results for any other request
     * code.
     */
    public final int permissionRequestCode = 1;
    /**
     * MODIFY_AUDIO_SETTINGS is a normal-level permission granted at install, so on most devices
     * only RECORD_AUDIO produces a prompt.
     */
    public final String[] permissions = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    /**
     * Starts empty and is overwritten by every non-null value on the channel, before permissions
     * are checked.
     */
    public String meetingId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Sticky: the meeting is posted just before this activity starts.
        LiveEventBus.get("meetingIn", String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String meetingIdTemp) {
                        // Null posts are skipped; any non-null id, even an empty string, goes on
                        // to the permission check.
                        if (meetingIdTemp != null) {
                            DebugLog.logInfo("test", "HomeActivity meetingIn : " + meetingIdTemp);
                            meetingId = meetingIdTemp;

                            // 미팅에 참가하기 위해서 필요한 권한을 요청합니다.

                            // 필요한 오디오 설정, 마이크 권한을 요청함.
                            int index;
                            boolean granted;
                            String[] requiredPermissions;
                            int count;
                            // granted becomes true only when the loop finishes. Example: with
                            // MODIFY_AUDIO_SETTINGS granted and RECORD_AUDIO denied, index 1
                            // breaks out with granted false.
                            checkPermissions:
                            {
                                requiredPermissions = permissions;
                                count = requiredPermissions.length;

                                for(index = 0; index < count; ++index) {
                                    String permission = requiredPermissions[index];
                                    // 0 is PackageManager.PERMISSION_GRANTED.
                                    if (ContextCompat.checkSelfPermission(HomeActivity.this, permission) == 0) {
                                        granted = true;
                                    } else {
                                        granted = false;
                                    }

                                    if (!granted) {
                                        granted = false;
                                        break checkPermissions;
                                    }
                                }

                                granted = true;
                            }

                            if (granted) {
                                // 권한이 이미 존재할 경우 미팅시작
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinMeetingAction(HomeActivity.this, null));
                            } else {
                                // Requests the whole list again, not only the missing entries; the
                                // answer arrives in onRequestPermissionsResult with
                                // permissionRequestCode.
                                ActivityCompat.requestPermissions(HomeActivity.this, HomeActivity.this.permissions, HomeActivity.this.permissionRequestCode);
                            }
                        }
                    }
                });

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissionsList, @NotNull int[] grantResults) {
        if(requestCode == this.permissionRequestCode) {
            boolean permissionMissing;
            // Android can deliver an empty grantResults when the request is interrupted; that case
            // counts as a missing permission.
            if(grantResults.length == 0) {
                permissionMissing = true;
            } else {
                permissionMissing = false;
            }

            boolean denied;
            // denied is set true at the first non-zero (not granted) result. Example: grantResults
            // {0, -1} breaks at index 1, and {0, 0} falls through to false.
            checkResults: {
                if(!permissionMissing) {
                    int count = grantResults.length;

                    int result;
                    for(int index = 0; index < count; ++index) {
                        result = grantResults[index];
                        if(result != 0) {
                            denied = true;
                        } else {
                            denied = false;
                        }

                        if(denied) {
                            denied = true;
                            break checkResults;
                        }
                    }
                }

                denied = false;
            }

            if(denied) {
                permissionMissing = true;
            }

            // On refusal only a toast is shown; meetingId keeps its value, and a meeting is joined
            // only when a later meetingIn value passes the check.
            if(permissionMissing) {
                String errorMessage = this.getString(R.string.user_notification_permission_error);
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                // 권한이 존재하는 경우 미팅시작.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinMeetingAction(this, null));
            }
        }

    }

}
