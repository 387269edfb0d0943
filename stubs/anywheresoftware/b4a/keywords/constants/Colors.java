// Stand-in for the B4A runtime's Colors constants, written for this app: only the colour it uses.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Red = 0xFFFF0000;
}
