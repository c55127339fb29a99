/*
 * Subclass of r.a_2 holding an Act_Pic_Creation; its a() override is empty, so nothing happens.
 */
package app.tallevia;

import c.c.b.a.a.r;

import com.welvira.neon.drips.tallevia.Act_Pic_Creation;

public class CreationAdListener extends r.a_2
{
	public CreationAdListener(Act_Pic_Creation creation)
	{
		super();
		this.creation = creation;
	}

	public final Act_Pic_Creation creation;

	@Override
	public void a()
	{
	}
}
