/*
 * Subclass of r.a_2 whose a() is empty, leaving Act_Share unused.
 */
package app.tallevia;

import c.c.b.a.a.r;

import com.welvira.neon.drips.tallevia.Act_Share;

public class ShareAdListener extends r.a_2
{
	public ShareAdListener(Act_Share share)
	{
		super();
		this.share = share;
	}

	public final Act_Share share;

	@Override
	public void a()
	{
	}
}
