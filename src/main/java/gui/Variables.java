package gui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jfree.ui.RefineryUtilities;
import org.nfunk.jep.JEP;

/**
 *
 * Description:<br>
 * Reads all the given values and handles the custom fitness function inclusing plotting
 */
public class Variables
{
    // Settings
    private final double fDamageGiven_Lower;
    private final double fDamageGiven_Upper;
    private final int    fDamageGiven_Step;

    private final double fDamageReceived_Lower;
    private final double fDamageReceived_Upper;
    private final int    fDamageReceived_Step;

    private final double fShots_Lower;
    private final double fShots_Upper;
    private final int    fShots_Step;

    private final double fHits_Lower;
    private final double fHits_Upper;
    private final int    fHits_Step;

    private final double fHeadshots_Lower;
    private final double fHeadshots_Upper;
    private final int    fHeadshots_Step;

    private final double fTime_Lower;
    private final double fTime_Upper;
    private final int    fTime_Step;

    //Total average for the given formulas
    private double fAverage0;
    private double fAverage1;

    /**
     * Constructor
     * @param damageGiven_Lower
     * @param damageGiven_Upper
     * @param damageGiven_Step
     * @param damageReceived_Lower
     * @param damageReceived_Upper
     * @param damageReceived_Step
     * @param shots_Lower
     * @param shots_Upper
     * @param shots_Step
     * @param hits_Lower
     * @param hits_Upper
     * @param hits_Step
     * @param headshots_Lower
     * @param headshots_Upper
     * @param headshots_Step
     * @param time_Lower
     * @param time_Upper
     * @param time_Step
     */
    public Variables(double damageGiven_Lower, double damageGiven_Upper,int damageGiven_Step, double damageReceived_Lower, double damageReceived_Upper,int damageReceived_Step
                   , double shots_Lower, double shots_Upper,       int shots_Step, double hits_Lower, double hits_Upper, int hits_Step, double headshots_Lower
                   , double headshots_Upper, int headshots_Step, double time_Lower, double time_Upper, int time_Step)
    {
       this.fDamageGiven_Lower    = damageGiven_Lower;
       this.fDamageGiven_Upper    = damageGiven_Upper;
       this.fDamageGiven_Step     = damageGiven_Step;

       this.fDamageReceived_Lower = damageReceived_Lower;
       this.fDamageReceived_Upper = damageReceived_Upper;
       this.fDamageReceived_Step  = damageReceived_Step;

       this.fShots_Lower          = shots_Lower;
       this.fShots_Upper          = shots_Upper;
       this.fShots_Step           = shots_Step;

       this.fHits_Lower           = hits_Lower;
       this.fHits_Upper           = hits_Upper;
       this.fHits_Step            = hits_Step;

       this.fHeadshots_Lower      = headshots_Lower;
       this.fHeadshots_Upper      = headshots_Upper;
       this.fHeadshots_Step       = headshots_Step;

       this.fTime_Lower           = time_Lower;
       this.fTime_Upper           = time_Upper;
       this.fTime_Step            = time_Step;
    }

    /**
     * This is the actual calculation part to determine all the fitness values.
     * @param formula
     * @param saveFile
     * @param writeToFile true if you want to save all the results to a file
     * @param fullinfo if you want all readable info written into the save file. Requires writeToFile set to true
     * @param parent this classes parent JFrame to use for the JOptionPane
     */
    public void calculate(final String formula, final String formula2, final File saveFile, final boolean writeToFile, final boolean fullinfo, final JFrame parent)
    {
        //To save the results from the evaluation
        List<Double> points = new ArrayList<>();
        List<Double> points2 = new ArrayList<>();

        // Stays null unless writeToFile is set, so every write and the close below are guarded by
        // that flag.
        FileWriter writer = null;

        //Only emable writer if this is set to true in the GUI
        if(writeToFile)
        {
            try
            {
                writer = new FileWriter(saveFile);
            }
            catch (IOException ioException)
            {
                ioException.printStackTrace();
                // Failing to open the output file ends the whole program, not just this
                // calculation.
                System.exit(-1);
            }
        }

        JEP jep = new JEP();
        jep.addVariable("Damage_Given", 0);
        jep.addVariable("Damage_Received", 0);
        jep.addVariable("Shots", 0);
        jep.addVariable("Hits", 0);
        jep.addVariable("Headshots", 0);
        jep.addVariable("Time", 0);

        boolean error  = false;
        boolean error2 = false;

        int counter = 0;
        // An empty first formula skips evaluation entirely, and both point lists stay empty.
        if(!formula.isEmpty())
        {
            // Evaluate the formulas for every combination of the variable values
            for(double damageGiven = fDamageGiven_Lower; damageGiven <= fDamageGiven_Upper; damageGiven += fDamageGiven_Step)
            {
                // Each loop runs from lower to upper inclusive, adding the integer step to a
                // double. Lower 0, upper 10 and step 5 give 0, 5 and 10. The total number of
                // evaluations is the product of the six loop counts, so a 3-value range on every
                // variable gives 729 combinations.
                for(double damageReceived = fDamageReceived_Lower; damageReceived <= fDamageReceived_Upper; damageReceived += fDamageReceived_Step)
                {
                    for(double shots = fShots_Lower; shots <= fShots_Upper; shots += fShots_Step)
                    {
                        for(double hits = fHits_Lower; hits <= fHits_Upper; hits += fHits_Step)
                        {
                            for(double headshots = fHeadshots_Lower; headshots <= fHeadshots_Upper; headshots += fHeadshots_Step)
                            {
                                for(double time = fTime_Lower; time <= fTime_Upper; time += fTime_Step)
                                {
                                    // Both formulas see the same six values, since they are set
                                    // once before either formula is parsed.
                                    jep.setVarValue("Damage_Given", damageGiven);
                                    jep.setVarValue("Damage_Received", damageReceived);
                                    jep.setVarValue("Shots", shots);
                                    jep.setVarValue("Hits", hits);
                                    jep.setVarValue("Headshots", headshots);
                                    jep.setVarValue("Time", time);

                                    jep.parseExpression(formula);
                                    if(!jep.hasError())
                                    {
                                        final double result = jep.getValue();

                                        //Avoid saving of Infinity and NaN
                                        if(Double.isInfinite(result) || Double.isNaN(result))
                                        {
                                            // Skipping here also skips the second formula and the
                                            // counter, so points and points2 stay the same length
                                            // and counter is not advanced for this combination.
                                            continue;
                                        }
                                        points.add(result);

                                        if(writeToFile)
                                        {
                                            try
                                            {
                                                if(fullinfo)
                                                {
                                                    writer.write(
                                                            " X ["        + counter  + "] Damage Given : ["   + damageGiven +
                                                            "] Damage_Received : ["   + damageReceived +
                                                            "] Shots : ["   + shots   + "] Hits : ["       + hits   +
                                                            "] Headshots : [" + headshots + "] Time : ["       + time +
                                                            "] \n Total : [" + result    + "] \n\n"                    );
                                                }
                                                else
                                                {
                                                    writer.write(" Total : ["  + result    + "] \n\n");
                                                }
                                            }
                                            catch (IOException ioException)
                                            {
                                                ioException.printStackTrace();
                                                System.exit(-1);
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Only the first parse error of each formula is shown, so
                                        // a bad formula raises one dialog rather than one per
                                        // combination. A failed first formula still lets the
                                        // second formula add a point, so the two lists then differ
                                        // in length and nothing is drawn.
                                        if(!error)
                                        {
                                            JOptionPane.showMessageDialog(parent, "Error occured : " + jep.getErrorInfo());
                                            error = true;
                                        }
                                    }

                                    //Evaluate the second formula if something has been entered
                                    if(!formula2.isEmpty())
                                    {
                                        jep.parseExpression(formula2);
                                        if(!jep.hasError())
                                        {
                                            final double result = jep.getValue();

                                            //If the result is Inifinity or NaN save the last result of the first formula
                                            if(Double.isInfinite(result) || Double.isNaN(result))
                                            {
                                                // Reuses the last value stored for the first
                                                // formula, so the second list still gets exactly one
                                                // entry for this combination and both lists stay
                                                // aligned point for point. With no such value yet
                                                // (Formula 0 does not parse) a 0 is added.
                                                points2.add(points.isEmpty() ? 0. : points.get(points.size()-1));
                                            }
                                            else
                                            {
                                                points2.add(result);
                                            }

                                            if(writeToFile)
                                            {
                                                try
                                                {
                                                    // The raw result is written even when it is Infinity
                                                    // or NaN and the plotted value was replaced.
                                                    writer.write( " Total-2 : ["  + result    + "] \n\n");
                                                }
                                                catch (IOException ioException)
                                                {
                                                    ioException.printStackTrace();
                                                    System.exit(-1);
                                                }

                                            }
                                        }
                                        else
                                        {
                                            if(!error2)
                                            {
                                                JOptionPane.showMessageDialog(parent, "Error occured : " + jep.getErrorInfo());
                                                error2 = true;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //Add a 0 in case second formula is empty
                                        points2.add(0.);
                                    }
                                    counter++;
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            JOptionPane.showMessageDialog(parent, "Formula 0 is empty ");
        }

        try
        {
            if(writeToFile)
            {
                writer.close();
            }
        }
        catch (IOException ioException)
        {
            // A failure on close is only printed, unlike failures on open or write, which end
            // the program.
            ioException.printStackTrace();
        }

        //Only draw if arrayLists are not empty and have same size
        if(!points.isEmpty() && points.size() == points2.size())
        {
            //Draw the calculated points
            final Points pointsFrame = new Points("", points, points2);
            // The lists are non-empty and of equal size here, which the dataset needs because it
            // reads both lists by the same index and cannot span a range over no values.
            pointsFrame.pack();
            RefineryUtilities.centerFrameOnScreen(pointsFrame);
            pointsFrame.setVisible(true);

            //Determine the average of all the evaluated points
            for(int i = 0; i < points.size(); i++)
            {
                fAverage0 += points.get(i);
                fAverage1 += points2.get(i);
            }
            fAverage0 /= points.size();
            fAverage1 /= points2.size();
        }
        else
        {
            JOptionPane.showMessageDialog(parent, "Error occured nothing will be drawn. ");
        }
    }

    /**
     * Returns the totla average of all evaluated points
     * @return the fAverage0
     */
    public double getAverage0()
    {
        // This is 0 until calculate has drawn points.
        return fAverage0;
    }

    /**
     * Returns the totla average of all evaluated points of the second formula
     * @return the fAverage1
     */
    public double getAverage1()
    {
        return fAverage1;
    }
}
