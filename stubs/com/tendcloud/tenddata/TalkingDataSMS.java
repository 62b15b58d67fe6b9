// Stand-in for the TalkingData SMS verification service: "sends" a fresh 6-digit code by logging it
// (tag "TalkingDataSMS") and checks what comes back against the code last sent to that phone.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TalkingDataSMS {
    private static boolean started;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void init(Context context, String appId, String channelId) {
        started = true;
    }

    public static void applyAuthCode(String phoneNumber, String cc, TalkingDataSMSApplyCallback callback) {
        if (!started) {
            callback.onApplyFailed(1, "TalkingDataSMS is not started");
        } else if (phoneNumber == null || phoneNumber.isEmpty()) {
            callback.onApplyFailed(2, "No phone number");
        } else {
            String phone = cc + " " + phoneNumber;
            String token = UUID.randomUUID().toString();
            tokens.put(phone, token);
            sendCode(phone);
            callback.onApplySucc(token);
        }
    }

    public static void reapplyAuthCode(String phoneNumber, String cc, String token, TalkingDataSMSApplyCallback callback) {
        String phone = cc + " " + phoneNumber;
        if (token == null || !token.equals(tokens.get(phone))) {
            callback.onApplyFailed(3, "The token is not that of the last apply for " + phone);
        } else {
            sendCode(phone);
            callback.onApplySucc(token);
        }
    }

    public static void verifyAuthCode(String phoneNumber, String cc, String code, TalkingDataSMSVerifyCallback callback) {
        String phone = cc + " " + phoneNumber;
        if (code == null || !code.equals(codes.get(phone))) {
            callback.onVerifyFailed(4, "Wrong code for " + phone);
        } else {
            codes.remove(phone);
            callback.onVerifySucc(tokens.get(phone));
        }
    }

    private static void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i("TalkingDataSMS", "code " + code + " sent to " + phone);
    }
}
