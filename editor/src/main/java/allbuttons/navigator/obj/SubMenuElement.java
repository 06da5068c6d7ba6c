/*
 * Plain data holder; every field stays null or zero until its setter runs, and the one-argument
 * constructor sets only the label.
 */
package allbuttons.navigator.obj;

/**
 * One entry of a sub menu, with label, URL, audio URL, frame target and position index.
 */
public class SubMenuElement {

	private String label;
	private String url;
	private String audioUrl;
	/**
	 * Position within the sub menu; 0 until set.
	 */
	private int index;
	private String frameTarget;

	public SubMenuElement() {}
	public SubMenuElement(String label) { setLabel(label); }

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Unlike MenuItem.getUrl, returns null when no URL was set.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getFrameTarget() {
		return frameTarget;
	}

	public void setFrameTarget(String frameTarget) {
		this.frameTarget = frameTarget;
	}
	
	
}
