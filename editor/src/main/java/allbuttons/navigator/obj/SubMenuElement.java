package allbuttons.navigator.obj;

/**
 * One entry of a sub menu, with label, key, icon, tooltip and position index.
 */
public class SubMenuElement {

	private String label;
	private String key;
	private String icon;
	private int index;
	private String tooltip;

	public SubMenuElement() {}
	/**
	 * Sets only the label; the other fields stay unset.
	 */
	public SubMenuElement(String label) { setLabel(label); }

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	
}
