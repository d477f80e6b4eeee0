/*
 * Stand-in for the kongzue dialog library's settings (not served by Maven Central): the app sets
 * its dialog theme here; nothing in this app opens one of its dialogs.
 */
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
