package android.app.wallpaper;

// Test host only: Robolectric's wallpaper shadow names this API 36 type, which the SDK 35 android-all lacks
public final class WallpaperDescription {
}
