/*
 * Holds the eraser activity and implements a callback whose shown method leaves its status
 * argument unused.
 */
package app.ads;

import com.eldarel.eraser.Act_Eraser;

public class AdEventListener implements c.c.b.a.a.x.c_2
{
    public final Act_Eraser activity;

    public AdEventListener(Act_Eraser activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.a.a.x.b_2 status) {
    }
}
