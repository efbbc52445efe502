/*
 * Drives the calculator end to end through its real Swing components. setUp starts the program on
 * the event dispatch thread, takes the showing frame and collects its text fields, formula areas,
 * check boxes and two buttons, while a Dialogs timer closes each modal dialog and records its
 * text. Tests act only through onEdt, so every click and text change runs on the dispatch thread.
 * The helpers row and setRows treat the first 18 fields as six rows of lower, upper and step;
 * plot, series and read turn results into strings and charts to compare.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that gui.Calculator.main opens, one test a job, then the rules and error
 * paths the jobs rest on.
 */
public class CalculatorTest {

	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();

	private Dialogs fDialogs;
	private Calculator fCalc;
	/** The 18 numeric fields in row order (lower, upper, step), then Save Location. */
	private List<JTextField> fFields;
	private List<JTextArea> fFormulas;
	/** Write info to file, then Write all info. */
	private List<JCheckBox> fBoxes;
	private JButton fSearch, fCalculate;

	/**
	 * Starts the program and finds its components
	 */
	@Before
	public void setUp() throws Exception {
		// Created before the program starts. The nested event loop of a modal dialog still
		// delivers its timer ticks, and without them an onEdt call that opens a dialog would never
		// return.
		fDialogs = new Dialogs();
		onEdt(() -> Calculator.main(new String[0]));
		// getFrames also lists frames that earlier tests disposed, so isShowing picks the one this
		// run opened.
		for (final Frame frame : Frame.getFrames()) {
			if (frame instanceof Calculator && frame.isShowing()) {
				fCalc = (Calculator) frame;
			}
		}
		final Container pane = fCalc.getContentPane();
		// find walks depth first in component order, so a field's index is its layout position: 3
		// * row + column for the first 18, and 18 for Save Location.
		fFields = Dialogs.find(pane, JTextField.class);
		fFormulas = Dialogs.find(pane, JTextArea.class);
		fBoxes = Dialogs.find(pane, JCheckBox.class);
		// Buttons are told apart by their label text only.
		for (final JButton button : Dialogs.find(pane, JButton.class)) {
			if ("Search ...".equals(button.getText())) {
				fSearch = button;
			} else if ("Calculate".equals(button.getText())) {
				fCalculate = button;
			}
		}
	}

	/**
	 * Closes every window without the exit that closing a frame by its window event brings
	 */
	@After
	public void tearDown() throws Exception {
		fDialogs.stop();
		onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void startOpensTheWindow() {
		assertEquals("Calculates the rate", fCalc.getTitle());
		assertNotNull(fCalc.getIconImage());
		assertEquals(new Dimension(222, 60),
				Dialogs.find(fCalc.getContentPane(), ImagePanel.class).get(0).getPreferredSize());
		// 19 is six rows of three numeric fields plus Save Location, which is left out of the
		// listener check below.
		assertEquals(19, fFields.size());
		for (final JTextField field : fFields.subList(0, 18)) {
			assertTrue(field.getKeyListeners()[0] instanceof NumericalInputListener);
		}
		assertTrue(fFormulas.get(0).getText().startsWith("((Damage_Given / Time) * (Hits / Shots))"));
		assertEquals(fFormulas.get(0).getText(), fFormulas.get(1).getText());
		assertFalse(fFields.get(18).isEnabled() || fSearch.isEnabled() || fBoxes.get(1).isEnabled());
	}

	@Test
	public void numericEntryDropsOtherKeys() throws Exception {
		// Typing 1, 2, a leaves "12" and one message naming the first row, so the letter is
		// dropped and reported. The backspace then turns "12" into "1", so editing keys pass.
		type(fFields.get(0), KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_A);
		assertEquals(Arrays.asList("budget requires numerical input"), fDialogs.fMessages);
		assertEquals("12", fFields.get(0).getText());
		type(fFields.get(0), KeyEvent.VK_BACK_SPACE);
		assertEquals("1", fFields.get(0).getText());
	}

	@Test
	public void focusFillsTheRowAbove() throws Exception {
		fFields.get(6).setText("5");
		onEdt(() -> {
			focus(fFields.get(3));
			focus(fFields.get(9));
			focus(fFormulas.get(0));
		});
		// Focus in row 3 filled row 2 by copying its lower bound 5 into upper and adding step 1.
		// Focus in row 1 filled the empty row 0 with 0 1 1. The formula area filled the last row.
		// Row 1 stays empty because no field of row 2 got focus.
		assertEquals("0 1 1", row(0));
		// Three empty texts joined by two spaces.
		assertEquals("  ", row(1));
		assertEquals("5 5 1", row(2));
		assertEquals("0 1 1", row(5));
	}

	@Test
	public void writeInfoTogglesFileOptions() throws Exception {
		onEdt(() -> fBoxes.get(0).doClick());
		assertTrue(fFields.get(18).isEnabled() && fSearch.isEnabled() && fBoxes.get(1).isEnabled());
		onEdt(() -> fBoxes.get(0).doClick());
		assertFalse(fFields.get(18).isEnabled() || fSearch.isEnabled() || fBoxes.get(1).isEnabled());
	}

	@Test
	public void searchSetsTheSaveLocation() throws Exception {
		final File file = fTemp.newFile();
		// The choice is set before the click because the chooser opens modally inside doClick and
		// Dialogs answers it there.
		fDialogs.fChoice = file;
		onEdt(() -> {
			fBoxes.get(0).doClick();
			fSearch.doClick();
		});
		assertEquals("Ok", fDialogs.fApproveText);
		assertEquals(file.getAbsolutePath(), fFields.get(18).getText());
		// A null choice makes Dialogs cancel, and the field must keep the earlier path.
		fDialogs.fChoice = null;
		onEdt(() -> fSearch.doClick());
		assertEquals(file.getAbsolutePath(), fFields.get(18).getText());
	}

	@Test
	public void calculateEvaluatesEveryCombinationAndPlots() throws Exception {
		setRows("1 3 1", "1 1 1", "1 1 1", "1 1 1", "  ", "2 4 2");
		calculate("Damage_Given * Time", "Damage_Given + Hits");
		// Calculate fills the empty row 4 with 0 1 1 like a focus change does, doubling the
		// combinations to 3 × 2 × 2 = 12, with row 5 (Time) changing fastest. Damage_Given * Time
		// gives 2, 4, 2, 4 for Damage_Given 1. The averages are 72 / 12 = 6 and 36 / 12 = 3.
		assertEquals("0 1 1", row(4));
		assertEquals(Arrays.asList("Calculation finished\nAverage formula 0 : 6.0\nAverage formula 1 : 3.0"),
				fDialogs.fMessages);
		final JFreeChart chart = plot();
		assertTrue(Arrays.stream(Frame.getFrames())
				.noneMatch(frame -> frame instanceof Points && frame.isDisplayable()));
		assertEquals("Results plot", chart.getTitle().getText());
		final XYDataset data = chart.getXYPlot().getDataset();
		assertEquals("Formula 0", data.getSeriesKey(0));
		assertEquals("Formula 1", data.getSeriesKey(1));
		assertEquals("[2.0, 4.0, 2.0, 4.0, 4.0, 8.0, 4.0, 8.0, 6.0, 12.0, 6.0, 12.0]", series(data, 0));
		assertEquals("[2.0, 2.0, 2.0, 2.0, 3.0, 3.0, 3.0, 3.0, 4.0, 4.0, 4.0, 4.0]", series(data, 1));
		// The x value of the last point is 11, so x is the combination index counted from 0.
		assertEquals(11.0, data.getXValue(1, 11), 0);
	}

	@Test
	public void writeResultsToTheChosenFile() throws Exception {
		final File file = fTemp.newFile();
		fDialogs.fChoice = file;
		// Only Damage Given varies, over 1 and 2, giving two combinations.
		setRows("1 2 1", "0 0 1", "1 1 1", "1 1 1", "0 0 1", "1 1 1");
		onEdt(() -> {
			fBoxes.get(0).doClick();
			fSearch.doClick();
			fBoxes.get(1).doClick();
		});
		calculate("Damage_Given * 2", "Damage_Given + 1");
		final String info = " X [%d] Damage Given : [%s] Damage_Received : [0.0] Shots : [1.0] Hits : [1.0]"
				+ " Headshots : [0.0] Time : [1.0] \n";
		// Write all info puts each combination's inputs before its totals, and the second formula
		// is labelled Total-2. The totals are 1 * 2 = 2 and 1 + 1 = 2, then 2 * 2 = 4 and 2 + 1 =
		// 3.
		assertEquals(String.format(info, 0, "1.0") + " Total : [2.0] \n\n Total-2 : [2.0] \n\n"
				+ String.format(info, 1, "2.0") + " Total : [4.0] \n\n Total-2 : [3.0] \n\n", read(file));
		onEdt(() -> fBoxes.get(1).doClick());
		calculate("Damage_Given * 2", "Damage_Given + 1");
		// The file holds only this run's totals, so each run replaces the file rather than
		// appending to it.
		assertEquals(" Total : [2.0] \n\n Total-2 : [2.0] \n\n Total : [4.0] \n\n Total-2 : [3.0] \n\n", read(file));
		final File typed = new File(fTemp.getRoot(), "typed.txt");
		// A path typed into Save Location, never chosen through the dialog, is enough for the file
		// to be written there.
		fFields.get(18).setText(typed.getPath());
		calculate("Damage_Given * 2", "Damage_Given + 1");
		assertEquals(read(file), read(typed));
	}

	@Test
	public void emptyOrBrokenFormulaDrawsNothing() throws Exception {
		final String finished = "Calculation finished\nAverage formula 0 : 0.0\nAverage formula 1 : 0.0";
		calculate("", "Time");
		// After an error both averages read 0.0, including the valid formula Time.
		assertEquals(Arrays.asList("Formula 0 is empty ", "Error occured nothing will be drawn. ", finished),
				fDialogs.fMessages);
		fDialogs.fMessages.clear();
		calculate("Time", "Time +");
		assertEquals(3, fDialogs.fMessages.size());
		assertTrue(fDialogs.fMessages.get(0).startsWith("Error occured : "));
		assertEquals(Arrays.asList("Error occured nothing will be drawn. ", finished),
				fDialogs.fMessages.subList(1, 3));
		assertEquals(null, plot());
		fDialogs.fMessages.clear();
		calculate("Time +", "1 / Time");
		assertEquals(Arrays.asList("Error occured nothing will be drawn. ", finished),
				fDialogs.fMessages.subList(1, 3));
	}

	@Test
	public void infiniteResultsAreSkippedOrReplaced() throws Exception {
		// Time takes 0, 1 and 2, so the first formula divides by zero at Time 0 and the second at
		// Time 1. Each series keeps two of the three points.
		setRows("1 1 1", "1 1 1", "1 1 1", "1 1 1", "1 1 1", "0 2 1");
		calculate("Damage_Given / Time", "Time / (Time - 1)");
		XYDataset data = plot().getXYPlot().getDataset();
		assertEquals("[1.0, 0.5]", series(data, 0));
		assertEquals("[1.0, 2.0]", series(data, 1));
		calculate("Damage_Given / Time", "");
		data = plot().getXYPlot().getDataset();
		assertEquals("[0.0, 0.0]", series(data, 1));
	}

	@Test
	public void datasetRangeSpansBothSeries() {
		final PointsDataset data = new PointsDataset(Arrays.asList(1.0, 5.0), Arrays.asList(-2.0, 3.0));
		// The bounds span both lists: -2 is the lowest value, from the second list, and 5 is the
		// highest, from the first.
		assertEquals(new Range(-2, 5), data.getRangeBounds(true));
	}

	private static void onEdt(Runnable runnable) throws Exception {
		// invokeAndWait blocks until the task ends and throws an Error if it is called from the
		// dispatch thread itself.
		SwingUtilities.invokeAndWait(runnable);
	}

	private static void focus(Component component) {
		// A dispatched FOCUS_GAINED runs the focus listeners at once without moving real keyboard
		// focus, so it works even when the window is not active.
		component.dispatchEvent(new FocusEvent(component, FocusEvent.FOCUS_GAINED));
	}

	/** Clicks into a field and types there as a user does, through real key events. */
	private static void type(JTextField field, int... keys) throws Exception {
		final Robot robot = new Robot();
		robot.setAutoDelay(40);
		final Point at = field.getLocationOnScreen();
		// The robot clicks inside the field so that the keys that follow reach it.
		robot.mouseMove(at.x + 5, at.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		for (final int key : keys) {
			robot.keyPress(key);
			robot.keyRelease(key);
		}
		// The sleep lets the native events reach the AWT queue. The empty task then returns only
		// after everything queued before it has been handled.
		Thread.sleep(500);
		onEdt(() -> {
		});
	}

	private String row(int row) {
		return fFields.get(3 * row).getText() + " " + fFields.get(3 * row + 1).getText() + " "
				+ fFields.get(3 * row + 2).getText();
	}

	private void setRows(String... rows) {
		for (int i = 0; i < 18; i++) {
			// A split limit of -1 keeps trailing empty strings, so "  " yields three empty texts.
			// A plain split would return no parts, and the index would fail.
			fFields.get(i).setText(rows[i / 3].split(" ", -1)[i % 3]);
		}
	}

	private void calculate(String formula0, String formula1) throws Exception {
		// All three steps run in one task so the click sees the new formulas. It returns only
		// after any dialogs opened by the click are closed.
		onEdt(() -> {
			fFormulas.get(0).setText(formula0);
			fFormulas.get(1).setText(formula1);
			fCalculate.doClick();
		});
	}

	/**
	 * The chart of the plot window the last Calculate opened, or null; closes the plot windows as
	 * a user does.
	 */
	private static JFreeChart plot() throws Exception {
		JFreeChart chart = null;
		for (final Frame frame : Frame.getFrames()) {
			// If several plot windows show, the last one found is returned. A WINDOW_CLOSING event
			// closes each one the way a user would.
			if (frame instanceof Points && frame.isShowing()) {
				chart = ((ChartPanel) ((Points) frame).getContentPane()).getChart();
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		}
		return chart;
	}

	private static String series(XYDataset data, int series) {
		final List<Double> values = new ArrayList<>();
		// Only y values are collected, in item order, and printed in List form such as "[1.0,
		// 0.5]".
		for (int i = 0; i < data.getItemCount(series); i++) {
			values.add(data.getYValue(series, i));
		}
		return values.toString();
	}

	private static String read(File file) throws Exception {
		// The bytes are decoded with the platform default charset.
		return new String(Files.readAllBytes(file.toPath()));
	}
}
