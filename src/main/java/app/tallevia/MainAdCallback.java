/*
 * Subclass of r.a_2 with an empty a(), leaving Act_Main unused.
 */
package app.tallevia;

import c.c.b.a.a.r;

import com.welvira.neon.drips.tallevia.Act_Main;

public class MainAdCallback extends r.a_2
{
	public MainAdCallback(Act_Main main)
	{
		super();
		this.main = main;
	}

	public final Act_Main main;

	@Override
	public void a()
	{
	}
}
