/*
 * Stand-in for the GCloud voice engine's native library, which can't be had here; it is empty and
 * only lets System.loadLibrary("GCloudVoice") succeed under Robolectric. The build compiles it with
 * gcc -shared -fPIC into libGCloudVoice.so.
 */
