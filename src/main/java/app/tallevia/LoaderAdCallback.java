/*
 * Implements c_2 with an empty a(b_2), so the stored Act_Loader is unused.
 */
package app.tallevia;

import com.welvira.neon.drips.tallevia.Act_Loader;

public class LoaderAdCallback implements c.c.b.a.a.x.c_2
{
	public LoaderAdCallback(Act_Loader loader)
	{
		super();
		this.loader = loader;
	}

	public final Act_Loader loader;

	@Override
	public void a(c.c.b.a.a.x.b_2 info)
	{
	}
}
