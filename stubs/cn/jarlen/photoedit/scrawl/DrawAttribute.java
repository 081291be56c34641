package cn.jarlen.photoedit.scrawl;

/**
 * Stand-in for jarlen photoedit's DrawAttribute (not served): the kinds of brush.
 */
public class DrawAttribute {

    public enum DrawStatus {
        /** A marker: opaque round strokes in one colour. */
        PEN_WATER
    }
}
