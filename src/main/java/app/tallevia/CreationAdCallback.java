/*
 * Implements c_2 with an empty a(b_2) override, so the stored Act_Pic_Creation is never used.
 */
package app.tallevia;

import com.welvira.neon.drips.tallevia.Act_Pic_Creation;

public class CreationAdCallback implements c.c.b.a.a.x.c_2
{
	public CreationAdCallback(Act_Pic_Creation creation)
	{
		super();
		this.creation = creation;
	}

	public final Act_Pic_Creation creation;

	@Override
	public void a(c.c.b.a.a.x.b_2 info)
	{
	}
}
