package com.core.gamecore;

public final class R$xml {
    /**
     * This blank final is set below; 2132082693 is 0x7F150005, type 0x15.
     */
    public static final int track_file_paths;

    // Assigned at class init so this id is not inlined as a compile-time constant
    static {
        track_file_paths = 2132082693;
    }
}
