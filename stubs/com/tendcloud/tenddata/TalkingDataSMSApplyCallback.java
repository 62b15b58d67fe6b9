// Stand-in for the TalkingData SMS SDK's callback of an apply for a code.
package com.tendcloud.tenddata;

public interface TalkingDataSMSApplyCallback {
    void onApplySucc(String token);

    void onApplyFailed(int code, String msg);
}
