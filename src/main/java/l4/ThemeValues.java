package l4;

// Holds the index of the current theme, read when a sheet's background is set up
public class ThemeValues {

    public static int theme;
}
