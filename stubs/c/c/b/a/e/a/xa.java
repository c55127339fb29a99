// Stand-in for Google Mobile Ads (not served by any registry): the mediation adapter creator.
package c.c.b.a.e.a;

public class xa {
}
