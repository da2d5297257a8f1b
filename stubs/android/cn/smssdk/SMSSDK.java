// Stand-in for SMSSDK (cn.smssdk): an SMS verification service, not rebuilt. The app reads no
// answer from it (the backend checks the codes), so the call does nothing.
package cn.smssdk;

public class SMSSDK {

    public static void submitVerificationCode(String country, String phone, String code) {
    }
}
