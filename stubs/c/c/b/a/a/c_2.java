// Stand-in for Google Mobile Ads (not served by any registry): the ad listener; r(errorCode) is the
// failed-to-load callback, the only one the stand-in ever calls.
package c.c.b.a.a;

public abstract class c_2 {

    public void r(int errorCode) {
    }
}
