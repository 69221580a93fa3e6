import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The list of photo paths. Its model is a DefaultListModel that holds each path as a String.
 */
public class DroppableList extends JList
{
	private static final long serialVersionUID = 2417593618425077352L;

	public DroppableList()
	{
		super(new DefaultListModel());
	}
}
