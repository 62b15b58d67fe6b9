/*
 * Checks the SMS verification plug-in through Robolectric's captured log. The plug-in's messages
 * to Unity are read from the Unity tag, and the code that the SMS service sends is read from the
 * TalkingDataSMS tag. Each answer is taken from the latest entry, so the tests read it right after
 * each call.
 */
package com.tendcloud.tenddata.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The SMS verification as Unity calls it, read from what reaches the game object. */
@RunWith(RobolectricTestRunner.class)
public class TalkingDataUnityPluginTest {
    private static final String PHONE = "13800138000";
    private static final String CC = "86";
    private static final String TO_PLUGIN = "UnitySendMessage TalkingDataSMSPlugin ";

    @Before
    public void init() {
        // Every test starts from a fresh init of the plug-in.
        TalkingDataUnityPlugin.init(RuntimeEnvironment.getApplication(), "app-id", "channel");
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    /** What the plug-in last sent to Unity, without the object's name. */
    private static String toUnity() {
        String message = lastLog("Unity");
        assertTrue(message, message.startsWith(TO_PLUGIN));
        return message.substring(TO_PLUGIN.length());
    }

    /** The code that the SMS service last sent. */
    private static String sentCode() {
        // The code is the second space-separated word of the service's latest line.
        return lastLog("TalkingDataSMS").split(" ")[1];
    }

    /** Applies for a code and returns the token that Unity got. */
    private static String apply() {
        TalkingDataUnityPlugin.applyAuthCode(PHONE, CC);
        String answer = toUnity();
        // A successful apply answers "OnApplySucc " and then a token that contains no whitespace.
        assertTrue(answer, answer.matches("OnApplySucc \\S+"));
        return answer.substring("OnApplySucc ".length());
    }

    @Test
    public void applyThenVerify() {
        String token = apply();
        TalkingDataUnityPlugin.verifyAuthCode(PHONE, CC, sentCode());
        assertEquals("OnVerifySucc " + token, toUnity());
    }

    @Test
    public void errorPaths() {
        String token = apply();
        // Picks whichever six-digit code differs from the one that was sent, so the verify cannot
        // pass by chance.
        String wrongCode = sentCode().equals("000000") ? "111111" : "000000";
        TalkingDataUnityPlugin.verifyAuthCode(PHONE, CC, wrongCode);
        // Failures answer with a JSON-like array holding a number and a quoted message.
        assertTrue(toUnity().matches("OnVerifyFailed \\[\\d+,\".+\"\\]"));

        TalkingDataUnityPlugin.applyAuthCode("", CC);
        assertTrue(toUnity().matches("OnApplyFailed \\[\\d+,\".+\"\\]"));

        TalkingDataUnityPlugin.reapplyAuthCode(PHONE, CC, "not-the-token");
        assertTrue(toUnity().startsWith("OnApplyFailed "));

        // A reapply with the first token succeeds, keeps the same token and sends a new code,
        // which the verify below uses.
        TalkingDataUnityPlugin.reapplyAuthCode(PHONE, CC, token);
        assertEquals("OnApplySucc " + token, toUnity());
        TalkingDataUnityPlugin.verifyAuthCode(PHONE, CC, sentCode());
        assertEquals("OnVerifySucc " + token, toUnity());
    }
}
