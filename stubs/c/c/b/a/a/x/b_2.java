// Stand-in for Google Mobile Ads (not served by any registry): the initialization status.
package c.c.b.a.a.x;

public interface b_2 {
}
