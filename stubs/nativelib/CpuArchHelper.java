// Stand-in for the ffmpeg wrapper library's CPU-architecture helper (CpuArchHelper.getCpuArch in
// the WritingMinds ffmpeg-android library): picks the binary family from the device's first ABI.
package nativelib;

import android.os.Build;

public final class CpuArchHelper {
    /** In this order: MyApplication switches on the ordinal (0 x86, 1 ARMv7, 2 not supported). */
    public enum CpuArch {
        x86, ARMv7, NONE
    }

    private CpuArchHelper() {
    }

    public static CpuArch getCpuArch() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.equals("x86") || abi.equals("x86_64")) {
            return CpuArch.x86;
        }
        if (abi.equals("armeabi-v7a") || abi.equals("arm64-v8a")) {
            return CpuArch.ARMv7;
        }
        return CpuArch.NONE;
    }
}
