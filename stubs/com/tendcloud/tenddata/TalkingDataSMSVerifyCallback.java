// Stand-in for the TalkingData SMS SDK's callback of a code's verification.
package com.tendcloud.tenddata;

public interface TalkingDataSMSVerifyCallback {
    void onVerifySucc(String token);

    void onVerifyFailed(int code, String msg);
}
