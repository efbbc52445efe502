package gui;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYDotRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.ApplicationFrame;

/**
 * Window showing a scatter plot of the x and y lists.
 */
public class Points extends ApplicationFrame {

	/**
	 * Points is used to paint a Graph for the resulting datas
	 */
	private static final long serialVersionUID = 5380741162866521284L;

	/**
	 * Constructor for points
	 * @param title - String title to give to the window
	 * @param x - Values for X-Axis
	 * @param y - Values for Y-Axis
	 */
	public Points(String title, List<Double> x, List<Double> y) {
		super(title);
		// Closing the plot disposes only this window, not the whole program.
		removeWindowListener(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		// Create the chart panel.
		JPanel panel = createChartPanel(x, y);
		panel.setPreferredSize(new Dimension(800, 800));
		setContentPane(panel);
	}
	
	/**
	 * Creates a chart.
	 * 
	 * @param dataset  a dataset.
	 * 
	 * @return A chart.
	 */
	private JFreeChart createChart(XYDataset dataset) {
		
		// Arguments after orientation: legend on, tooltips on, no URLs.
		JFreeChart chart = ChartFactory.createScatterPlot(
				"Results plot",
				"X", "Y",
				dataset,
				PlotOrientation.VERTICAL,
				true,  
				true, 
				false 
				);
		
		XYPlot plot = (XYPlot) chart.getPlot();
		plot.setDomainCrosshairVisible(true);
		// Crosshairs snap to the nearest data point on click instead of the raw mouse position.
		plot.setDomainCrosshairLockedOnData(true);
		plot.setRangeCrosshairVisible(true);
		plot.setRangeCrosshairLockedOnData(true);
		plot.setDomainZeroBaselineVisible(true);
		plot.setRangeZeroBaselineVisible(true);
		
		XYDotRenderer renderer = new XYDotRenderer();
		// Points are drawn as 2 by 2 pixel dots, with no shapes or lines.
		renderer.setDotWidth(2);
		renderer.setDotHeight(2);
		plot.setRenderer(renderer);
		
		NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
		// The x axis fits the data rather than stretching to include zero; the zero baseline still
		// shows when zero is in range.
		domainAxis.setAutoRangeIncludesZero(false);
		return chart;

	}

	/**
	 * Creates a panel holding the results chart.
	 * 
	 * @return A panel.
	 */
	public JPanel createChartPanel(List<Double> x, List<Double> y) {
		JFreeChart chart = createChart(new PointsDataset(x, y));
		ChartPanel panel = new ChartPanel(chart);
		// The mouse wheel zooms the chart.
		panel.setMouseWheelEnabled(true);
		return panel;
	} 

}
