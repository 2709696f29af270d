package lorranor.voicecalldialer;

/**
 * One row of the "locked_contact" table, the favourites list.
 */
public class Favlist {
	public long id;
	public String phoneNumber;
	public String name;
}
