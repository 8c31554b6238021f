package app.core.lifecycle;

/**
 * Component with lifecycle callbacks.
 */

public interface Component {

    /**
     * Initialize the component.
     */
	public void init();
	
	/**
	 * Release the component.
	 */
	public void release();
	
	/**
	 * Reset the component.
	 */
	public void reset();
	
	/**
	 * Identifier of the component.
	 */
	public int getId();

}
