package gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Focus listener that fills blanks in another row's lower, upper and step fields.
 */
public class CalculatorListener implements FocusListener {

	/**
	 * Class to listen to focuses by the user, to default Entrys if little is
	 * provided
	 */
	private final JTextField fFirstField, fSecondField, fThirdField;

	/**
	 * Constructor stores the three fields to fill up when focus is gained
	 * 
	 * @param first - First object
	 * @param second - Second object
	 * @param third - third object
	 */
	public CalculatorListener(JTextField first, JTextField second, JTextField third) {
		this.fFirstField = first;
		this.fSecondField = second;
		this.fThirdField = third;
	}

	@Override
	/**
	 * Fill up empty fields, so it isnt completely empty
	 * @param event focusEvent
	 */
	public void focusGained(FocusEvent event) {

		// Upper is checked before lower is filled, so a blank upper copies a given lower: lower 5
		// gives 5 to 5, and both blank give 0 to 1.
		if (fSecondField.getText().isEmpty() && !fFirstField.getText().isEmpty()) {
			fSecondField.setText(fFirstField.getText());
		} else if (fSecondField.getText().isEmpty()) {
			fSecondField.setText("1");

		}
		if (fFirstField.getText().isEmpty()) {
			fFirstField.setText("0");
		}
		if (fThirdField.getText().isEmpty()) {
			fThirdField.setText("1");
		}
	}

	@Override
	public void focusLost(FocusEvent event) {

	}

}
