// Stand-in for the LDialogs library's BaseDialog (not served here): holds Alignment.
package uk.me.lewisdeane.ldialogs;

public class BaseDialog {
    public enum Alignment { LEFT, CENTER, RIGHT }
}
