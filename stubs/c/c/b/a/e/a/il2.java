// Stand-in for Google Mobile Ads (not served by any registry): the shared ad client.
package c.c.b.a.e.a;

public class il2 {
}
