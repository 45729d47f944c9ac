// Stand-in for the listener interfaces of the lyrebirdlibrary effect library (not served by any registry).
package com.lyrebirdstudio.lyrebirdlibrary;

public class o {

    /** Told the code of the tapped effect. */
    public interface a_2 {
        void a(int code);
    }

    /** Told the index of the selected effect. */
    public interface b_2 {
        void a(int index);
    }
}
