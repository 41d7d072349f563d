package unnamed;

/**
 * One row of the stage details list: title, shown value, icons for the normal and pressed states,
 * the row type (1 title, 2 author, 3 time, 4 distance, 5 surface, 6 description) and, for the
 * author row, the author's id.
 */
public final class StageDetailRow {
	public String title;
	public String description;
	public int normalIconRes;
	public int pressedIconRes;
	public int type;
	public Integer authorId;

	public StageDetailRow(String title, String description, int normalIconRes, int pressedIconRes, int type) {
		this.title = title;
		this.description = description;
		this.normalIconRes = normalIconRes;
		this.pressedIconRes = pressedIconRes;
		this.type = type;
	}
}
