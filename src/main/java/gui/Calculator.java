/*
 * Builds the calculator window, where the user enters lower bound, upper bound and step for six
 * variables, edits two formula texts and picks output options, then passes it all to
 * Variables.calculate and shows the two averages it reports. main sets the look and feel and
 * builds the frame through init, initUI and initCalculationUI, which wire a NumericalInputListener
 * to every numeric field and a CalculatorListener to each lower-bound field and the first formula
 * area. actionPerformed tells its three registered sources apart: Search picks a file, the Write
 * info checkbox enables or disables the file controls, and Calculate runs the calculation.
 * Calculate first calls checkFields so blank fields get defaults before parsing. The text fields
 * and fSaveLocation are the state shared between the layout code and the handlers.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The frame is its own ActionListener, so one actionPerformed serves the Search button, the Write
 * info checkbox and the Calculate button.
 */
public class Calculator extends JFrame implements ActionListener {

	/**
	 * Calculator is a GUI for a calculation of a damage formula
	 */
	private static final long serialVersionUID = 1191648216678157912L;

	/**
	 * Holds the variables panel, the two formula panels and the button panel stacked top to bottom
	 * in that order, because initCalculationUI gives it a vertical BoxLayout.
	 */
	private final JPanel fMainPanel = new JPanel();

	// all the fields the user can enter
	private final JTextField fDamageGiven_Lower = new JTextField();
	private final JTextField fDamageGiven_Upper = new JTextField();
	/**
	 * Step fields are parsed with Integer.parseInt while both bounds are parsed with
	 * Double.parseDouble, so a step must be a whole number.
	 */
	private final JTextField fDamageGiven_Step = new JTextField();

	private final JTextField fDamageReceived_Lower = new JTextField();
	private final JTextField fDamageReceived_Upper = new JTextField();
	private final JTextField fDamageReceived_Step = new JTextField();

	private final JTextField fShots_Lower = new JTextField();
	private final JTextField fShots_Upper = new JTextField();
	private final JTextField fShots_Step = new JTextField();

	private final JTextField fHits_Lower = new JTextField();
	private final JTextField fHits_Upper = new JTextField();
	private final JTextField fHits_Step = new JTextField();

	private final JTextField fHeadshots_Lower = new JTextField();
	private final JTextField fHeadshots_Upper = new JTextField();
	private final JTextField fHeadshots_Step = new JTextField();

	private final JTextField fTime_Upper = new JTextField();
	private final JTextField fTime_Lower = new JTextField();
	private final JTextField fTime_Step = new JTextField();

	// formula to Calculate
	private final JTextArea fFormula = new JTextArea();
	/**
	 * Unlike fFormula, this area gets no focus listener, so focusing it fills no blank fields.
	 */
	private final JTextArea fFormula2 = new JTextArea();

	// file to save it too
	private final JTextField fFileLocation = new JTextField();
	/**
	 * Starts disabled and is enabled only while fWriteInfo is selected.
	 */
	private final JButton fSearch = new JButton("Search ...");

	// button to start and also parameters
	private final JButton fCalculate = new JButton("Calculate");
	/**
	 * Starts disabled, but its selected state is still passed to calculate on every run, even
	 * while disabled.
	 */
	private final JCheckBox fFullInfo = new JCheckBox();
	private final JCheckBox fWriteInfo = new JCheckBox();

	/**
	 * Null until Search approves a file or Calculate runs; each Calculate overwrites it from the
	 * text in fFileLocation.
	 */
	private File fSaveLocation = null;

	/**
	 * Constructor is used to setUp the whole apperance of the GUI
	 */
	public Calculator() {
		super("Calculates the rate");
		init();
	}

	/**
	 * Sets the close of all Screens as well as the picture shown
	 */
	private void init() {
		// Closing this frame ends the whole program.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		initUI();
	}

	/**
	 * Method used to build up the Frame
	 */
	private void initUI() {
		// window icon and logo banner

		final String tbLoc = "/resources/tb_logo.png";
		// Stays null if reading the icon throws IOException, and setIconImage is then given null.
		BufferedImage image = null;
		try {
			image = ImageIO.read(this.getClass().getResource(tbLoc));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setIconImage(image);
		// fMainPanel is filled before it is added to the CENTER of the content pane.
		initCalculationUI();
		getContentPane().add(fMainPanel, BorderLayout.CENTER);

		// The banner goes in the NORTH slot above the input panels, with a preferred size of 222
		// by 60.
		final ImagePanel imageP = new ImagePanel("/resources/tb.png");
		imageP.setPreferredSize(new Dimension(222, 60));
		imageP.setVisible(true);
		getContentPane().add(imageP, BorderLayout.NORTH);
	}

	/**
	 * Program started
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// If the system look and feel cannot be set, the exception is swallowed and Swing
			// keeps its default.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e) {
			// fall back to the default look and feel
		}

		final Calculator calc = new Calculator();
		// The frame is shown first and then sized by pack to the preferred sizes of its content.
		calc.setVisible(true);
		calc.pack();
	}

	/**
	 * Initiliaziation of GUI
	 */
	private void initCalculationUI() {
		// Used only for variablePanel; buttonPanel gets its own GridBagLayout, because a
		// GridBagLayout keeps constraints per component for one container.
		final GridBagLayout gbLayout = new GridBagLayout();
		// overall panel
		this.fMainPanel.setLayout(new BoxLayout(this.fMainPanel, BoxLayout.Y_AXIS));

		// One constraints object is reused for every add. GridBagLayout copies the constraints
		// when a component is added, so later changes do not affect earlier components, but every
		// field carries over to the next add, which is why each row resets anchor and fill.
		GridBagConstraints gbConst = new GridBagConstraints();

		// variables panel
		final JPanel variablePanel = new JPanel(gbLayout);
		variablePanel.setBorder(BorderFactory.createTitledBorder("Variables"));

		// lower, upper, step labels
		// first row descriptors
		gbConst.gridx = 0;
		gbConst.gridy = 0;
		gbConst.gridwidth = 1;
		gbConst.insets = new Insets(2, 2, 2, 2);
		// Header and row labels sit right-aligned at their natural size, next to the fields that
		// follow.
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Variable Name"), gbConst);

		gbConst.gridx = 1;
		variablePanel.add(new JLabel("Lower Bound"), gbConst);

		gbConst.gridx = 2;
		variablePanel.add(new JLabel("Upper Bound"), gbConst);

		gbConst.gridx = 3;
		variablePanel.add(new JLabel("Step Size"), gbConst);

		// Damage_Given Row
		gbConst.gridx = 0;
		gbConst.gridy = 1;
		variablePanel.add(new JLabel("Damage_Given : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		// Text fields are left-anchored and stretched across their cell, while labels go back to
		// EAST and NONE at the start of each row.
		gbConst.fill = GridBagConstraints.HORIZONTAL;
		// Each numeric field gets its own NumericalInputListener, with this frame as parent of its
		// popup.
		fDamageGiven_Lower.addKeyListener(new NumericalInputListener(fDamageGiven_Lower, this));
		variablePanel.add(fDamageGiven_Lower, gbConst);

		gbConst.gridx = 2;
		fDamageGiven_Upper.addKeyListener(new NumericalInputListener(fDamageGiven_Upper, this));
		variablePanel.add(fDamageGiven_Upper, gbConst);

		gbConst.gridx = 3;
		fDamageGiven_Step.addKeyListener(new NumericalInputListener(fDamageGiven_Step, this));
		variablePanel.add(fDamageGiven_Step, gbConst);

		// Damage_Received row
		gbConst.gridx = 0;
		gbConst.gridy = 2;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Damage_Received : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;

		fDamageReceived_Lower.addKeyListener(new NumericalInputListener(fDamageReceived_Lower, this));
		// Focus on this row's lower field fills the blank fields of the Damage_Given row above.
		// For example, lower "5" with upper and step blank becomes 5 to 5 with step 1. Each later
		// row's lower field does the same for the row before it.
		fDamageReceived_Lower.addFocusListener(
				new CalculatorListener(fDamageGiven_Lower, fDamageGiven_Upper, fDamageGiven_Step));
		variablePanel.add(fDamageReceived_Lower, gbConst);

		gbConst.gridx = 2;
		fDamageReceived_Upper.addKeyListener(new NumericalInputListener(fDamageReceived_Upper, this));
		variablePanel.add(fDamageReceived_Upper, gbConst);

		gbConst.gridx = 3;
		fDamageReceived_Step.addKeyListener(new NumericalInputListener(fDamageReceived_Step, this));
		variablePanel.add(fDamageReceived_Step, gbConst);

		// shots row
		gbConst.gridx = 0;
		gbConst.gridy = 3;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Shots : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;

		fShots_Lower.addKeyListener(new NumericalInputListener(fShots_Lower, this));
		// Entering Shots fills the blanks of the Damage_Received row.
		fShots_Lower.addFocusListener(
				new CalculatorListener(fDamageReceived_Lower, fDamageReceived_Upper, fDamageReceived_Step));
		variablePanel.add(fShots_Lower, gbConst);

		gbConst.gridx = 2;
		fShots_Upper.addKeyListener(new NumericalInputListener(fShots_Upper, this));
		variablePanel.add(fShots_Upper, gbConst);

		gbConst.gridx = 3;
		fShots_Step.addKeyListener(new NumericalInputListener(fShots_Step, this));
		variablePanel.add(fShots_Step, gbConst);

		// hits row
		gbConst.gridx = 0;
		gbConst.gridy = 4;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Hits : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;

		fHits_Lower.addKeyListener(new NumericalInputListener(fHits_Lower, this));
		// Entering Hits fills the blanks of the Shots row.
		fHits_Lower.addFocusListener(new CalculatorListener(fShots_Lower, fShots_Upper, fShots_Step));
		variablePanel.add(fHits_Lower, gbConst);

		gbConst.gridx = 2;
		fHits_Upper.addKeyListener(new NumericalInputListener(fHits_Upper, this));
		variablePanel.add(fHits_Upper, gbConst);

		gbConst.gridx = 3;
		fHits_Step.addKeyListener(new NumericalInputListener(fHits_Step, this));
		variablePanel.add(fHits_Step, gbConst);

		// headshots row
		gbConst.gridx = 0;
		gbConst.gridy = 5;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Headshots : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;

		fHeadshots_Lower.addKeyListener(new NumericalInputListener(fHeadshots_Lower, this));
		// Entering Headshots fills the blanks of the Hits row.
		fHeadshots_Lower.addFocusListener(new CalculatorListener(fHits_Lower, fHits_Upper, fHits_Step));
		variablePanel.add(fHeadshots_Lower, gbConst);

		gbConst.gridx = 2;
		fHeadshots_Upper.addKeyListener(new NumericalInputListener(fHeadshots_Upper, this));
		variablePanel.add(fHeadshots_Upper, gbConst);

		gbConst.gridx = 3;
		fHeadshots_Step.addKeyListener(new NumericalInputListener(fHeadshots_Step, this));
		variablePanel.add(fHeadshots_Step, gbConst);

		// time row
		gbConst.gridx = 0;
		gbConst.gridy = 6;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		variablePanel.add(new JLabel("Time : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;

		fTime_Lower.addKeyListener(new NumericalInputListener(fTime_Lower, this));
		// Entering Time fills the blanks of the Headshots row.
		fTime_Lower.addFocusListener(new CalculatorListener(fHeadshots_Lower, fHeadshots_Upper, fHeadshots_Step));
		variablePanel.add(fTime_Lower, gbConst);

		gbConst.gridx = 2;
		fTime_Upper.addKeyListener(new NumericalInputListener(fTime_Upper, this));
		variablePanel.add(fTime_Upper, gbConst);

		gbConst.gridx = 3;
		fTime_Step.addKeyListener(new NumericalInputListener(fTime_Step, this));
		variablePanel.add(fTime_Step, gbConst);

		// variable panel added to main
		this.fMainPanel.add(variablePanel);

		// where to insert formulas
		final JPanel formulaPanel = new JPanel(new GridLayout(1, 1));
		// The title matches getAverage0, which the result dialog reports for this formula.
		formulaPanel.setBorder(BorderFactory.createTitledBorder("Formula 0"));
		formulaPanel.setPreferredSize(new Dimension(200, 100));

		fFormula.setPreferredSize(new Dimension(200, 100));
		fFormula.setEditable(true);
		fFormula.setRows(1);
		fFormula.setLineWrap(true);
		fFormula.setWrapStyleWord(true);
		// The Time row has no row below it, so focus on this formula area is what fills its
		// blanks.
		fFormula.addFocusListener(new CalculatorListener(fTime_Lower, fTime_Upper, fTime_Step));
		// The default expression uses the six variable names shown in the row labels; the second
		// area starts with the same text.
		fFormula.setText(
				"((Damage_Given / Time) * (Hits / Shots)) + ((Damage_Given / Time) * (Headshots / Hits)) - (Damage_Received / Hits)");
		final JScrollPane scrollPane = new JScrollPane(fFormula);
		formulaPanel.add(scrollPane);
		this.fMainPanel.add(formulaPanel);

		final JPanel formulaPanel2 = new JPanel(new GridLayout(1, 1));
		formulaPanel2.setBorder(BorderFactory.createTitledBorder("Formula 1"));
		formulaPanel2.setPreferredSize(new Dimension(200, 100));

		fFormula2.setPreferredSize(new Dimension(200, 100));
		fFormula2.setEditable(true);
		fFormula2.setRows(1);
		fFormula2.setLineWrap(true);
		fFormula2.setWrapStyleWord(true);
		fFormula2.setText(
				"((Damage_Given / Time) * (Hits / Shots)) + ((Damage_Given / Time) * (Headshots / Hits)) - (Damage_Received / Hits)");
		final JScrollPane scrollPane2 = new JScrollPane(fFormula2);
		formulaPanel2.add(scrollPane2);
		this.fMainPanel.add(formulaPanel2);

		// additional buttons, options and parameters
		final JPanel buttonPanel = new JPanel(new GridBagLayout());
		// Unlike the other panels, the button area has no titled border.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder());

		// option to save parsed rate
		gbConst.gridx = 0;
		// Row 0 of the button panel; gridwidth and insets still carry the values set for the
		// variables panel.
		gbConst.gridy = 0;
		gbConst.anchor = GridBagConstraints.EAST;
		gbConst.fill = GridBagConstraints.NONE;
		buttonPanel.add(new JLabel("Write info to file : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.CENTER;
		// Toggling this checkbox reaches actionPerformed, which enables or disables the three file
		// controls together.
		fWriteInfo.addActionListener(this);
		buttonPanel.add(fWriteInfo, gbConst);

		// option for location to save parsed rate
		gbConst.gridx = 0;
		gbConst.gridy = 1;
		gbConst.anchor = GridBagConstraints.EAST;
		buttonPanel.add(new JLabel("Save Location : "), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.WEST;
		gbConst.fill = GridBagConstraints.HORIZONTAL;
		// Starts disabled, so the user can type a path only after checking Write info. Any text it
		// holds is still read on Calculate.
		fFileLocation.setEnabled(false);
		buttonPanel.add(fFileLocation, gbConst);

		gbConst.gridx = 2;
		gbConst.anchor = GridBagConstraints.CENTER;
		gbConst.fill = GridBagConstraints.NONE;
		fSearch.setEnabled(false);
		fSearch.addActionListener(this);
		buttonPanel.add(fSearch, gbConst);

		// option if complete information should be provided
		gbConst.gridx = 0;
		gbConst.gridy = 2;
		gbConst.anchor = GridBagConstraints.EAST;
		buttonPanel.add(new JLabel("Write all info :"), gbConst);

		gbConst.gridx = 1;
		gbConst.anchor = GridBagConstraints.CENTER;
		fFullInfo.setEnabled(false);
		buttonPanel.add(fFullInfo, gbConst);

		// calculate button at the bottom
		gbConst.gridx = 1;
		// Placed in column 1 under the checkboxes, with CENTER anchor and NONE fill carried over
		// from the rows above.
		gbConst.gridy = 3;
		fCalculate.addActionListener(this);
		buttonPanel.add(fCalculate, gbConst);

		this.fMainPanel.add(buttonPanel);
	}

	@Override
	/**
	 * Actionlistener for all objects in this Frame except textfields
	 * 
	 * @param event action performed
	 */
	public void actionPerformed(ActionEvent event) {
		// JComponent does not override equals, so these checks compare identity with the
		// registered components.
		final Object source = event.getSource();
		if (source.equals(fSearch)) { // searchbutton clicked
			final JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// The button reads "Ok"; cancelling or closing the dialog leaves both fSaveLocation
			// and the field unchanged.
			final int returnVal = chooser.showDialog(this, "Ok");
			if (returnVal == JFileChooser.APPROVE_OPTION) { // approve
															// button clicked
				fSaveLocation = chooser.getSelectedFile();
				// The absolute path is shown in the field because Calculate reads the path back
				// from this text, not from the chooser.
				fFileLocation.setText(fSaveLocation.getAbsolutePath());
			}
		} else if (source.equals(fWriteInfo)) { // checkbox for information
												// written to file

			if (fWriteInfo.isSelected()) {
				// Checking Write info enables Full info, Search and the path field together.
				fFullInfo.setEnabled(true);
				fSearch.setEnabled(true);
				fFileLocation.setEnabled(true);
			} else {
				// Unchecking disables them again but keeps their text and selection, which
				// calculate still receives.
				fFullInfo.setEnabled(false);
				fSearch.setEnabled(false);
				fFileLocation.setEnabled(false);
			}

		} else { // calculate button pressed
			// Runs before parsing so blank fields hold "0" or "1". Non-empty text is left as it
			// is.
			checkFields();
			
			// Arguments go in lower, upper, step order for Damage_Given, Damage_Received, Shots,
			// Hits, Headshots and Time. Integer.parseInt throws NumberFormatException on text such
			// as "2.5", so a step field must hold digits only.
			Variables vars = new Variables(Double.parseDouble(fDamageGiven_Lower.getText()),
					Double.parseDouble(fDamageGiven_Upper.getText()), Integer.parseInt(fDamageGiven_Step.getText()),
					Double.parseDouble(fDamageReceived_Lower.getText()),
					Double.parseDouble(fDamageReceived_Upper.getText()),
					Integer.parseInt(fDamageReceived_Step.getText()), Double.parseDouble(fShots_Lower.getText()),
					Double.parseDouble(fShots_Upper.getText()), Integer.parseInt(fShots_Step.getText()),
					Double.parseDouble(fHits_Lower.getText()), Double.parseDouble(fHits_Upper.getText()),
					Integer.parseInt(fHits_Step.getText()), Double.parseDouble(fHeadshots_Lower.getText()),
					Double.parseDouble(fHeadshots_Upper.getText()), Integer.parseInt(fHeadshots_Step.getText()),
					Double.parseDouble(fTime_Lower.getText()), Double.parseDouble(fTime_Upper.getText()),
					Integer.parseInt(fTime_Step.getText()));
			
			// The save location is the path in its field, chosen with Search or typed. With none,
			// parsed.txt in the working directory is used and created if missing, even when Write
			// info is unchecked. A failed create is only printed, and the calculation still goes
			// ahead.
			fSaveLocation = fFileLocation.getText().isEmpty() ? null : new File(fFileLocation.getText());
			if(fSaveLocation == null ) {
				fSaveLocation = new File("parsed.txt");
				if(!fSaveLocation.exists()) {
					try {
						fSaveLocation.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Passes both formula texts, the output file, both checkbox states and this frame to
			// calculate; this happens on the event thread, so the window does not respond until it
			// returns.
			vars.calculate(fFormula.getText(), fFormula2.getText(), fSaveLocation, fWriteInfo.isSelected(), fFullInfo.isSelected(), this);
			
			// The averages are read only after calculate returns, and the modal dialog shows both
			// of them.
			JOptionPane.showMessageDialog(this, "Calculation finished" 
												+ "\n" + "Average formula 0 : " + vars.getAverage0()
												+ "\n" + "Average formula 1 : " + vars.getAverage1());
		}

	}

	/**
	 * Check if values are filled out, if not make a default out of them
	 * ("0" for lower bounds, "1" otherwise). Prevents error on parsing
	 */
	private void checkFields() {
		
		// Only empty text is replaced, and each field is checked on its own. Unlike
		// CalculatorListener, a blank upper is not copied from the lower, so lower "5" with upper
		// blank becomes 5 to 1. Text made only of spaces is not empty and stays as typed.
		if (fDamageGiven_Lower.getText().isEmpty()) {
			fDamageGiven_Lower.setText("0");
		}
		if (fDamageGiven_Upper.getText().isEmpty()) {
			fDamageGiven_Upper.setText("1");
		}
		if (fDamageGiven_Step.getText().isEmpty()) {
			fDamageGiven_Step.setText("1");
		}
		
		if (fDamageReceived_Lower.getText().isEmpty()) {
			fDamageReceived_Lower.setText("0");
		}
		if (fDamageReceived_Upper.getText().isEmpty()) {
			fDamageReceived_Upper.setText("1");
		}
		if (fDamageReceived_Step.getText().isEmpty()) {
			fDamageReceived_Step.setText("1");
		}
		
		if (fShots_Lower.getText().isEmpty()) {
			fShots_Lower.setText("0");
		}
		if (fShots_Upper.getText().isEmpty()) {
			fShots_Upper.setText("1");
		}
		if (fShots_Step.getText().isEmpty()) {
			fShots_Step.setText("1");
		}
		
		if (fHits_Lower.getText().isEmpty()) {
			fHits_Lower.setText("0");
		}
		if (fHits_Upper.getText().isEmpty()) {
			fHits_Upper.setText("1");
		}
		if (fHits_Step.getText().isEmpty()) {
			fHits_Step.setText("1");
		}
		
		if (fHeadshots_Lower.getText().isEmpty()) {
			fHeadshots_Lower.setText("0");
		}
		if (fHeadshots_Upper.getText().isEmpty()) {
			fHeadshots_Upper.setText("1");
		}
		if (fHeadshots_Step.getText().isEmpty()) {
			fHeadshots_Step.setText("1");
		}
		
		if (fTime_Lower.getText().isEmpty()) {
			fTime_Lower.setText("0");
		}
		if (fTime_Upper.getText().isEmpty()) {
			// The Time row gets the same defaults as the others, so an all-blank Time row becomes
			// 0 to 1 with step 1.
			fTime_Upper.setText("1");
		}
		if (fTime_Step.getText().isEmpty()) {
			fTime_Step.setText("1");
		}


	}
}
