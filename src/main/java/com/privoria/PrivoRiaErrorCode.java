/*
 * Result codes for PrivoRiaManager returns and onSpeechToText states. Success is zero, yet the
 * speech-to-text codes are positive, so compare against these constants rather than by sign.
 */
package com.privoria;

public class PrivoRiaErrorCode {

    // 成功
    public static final int ON_VOICE_SUCC = 0;
    // 失败
    public static final int ON_VOICE_ERROR = -987138;
    // 语音转文字成功
    public static final int ON_SPEECH_TO_TEXT_SUCC = 987140;
    // 语音转文字失败
    public static final int ON_SPEECH_TO_TEXT_ERROR = 987141;
    // 语音状态错误
    public static final int VOICE_STATE_ERROR = -991233;
    // 语音文件打开失败
    public static final int VOICE_OPENFILE_ERR = 0x00001008;

}
