package gui;

import java.util.List;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 *
 * Description:<br>
 *  Dataset holding 2 given series of n points
 */
public class PointsDataset extends AbstractXYDataset implements XYDataset, DomainInfo, RangeInfo
{

   private static final long serialVersionUID = 3523828850775124697L;
   /**
    * Indexed [series][item]; the first index is only ever 0 or 1, since exactly two series are
    * built.
    */
   private Double xValues[][];
   private Double yValues[][];
   private int seriesCount;
   private int itemCount;
   private Number domainMin, domainMax;
   private Number rangeMin, rangeMax;
   private Range domainRange, range;


   /**
    * Constructor<br>
    * Will determine min/max values and set the range
    */
   public PointsDataset(List<Double> points, List<Double> points2)
   {
       //All points
       xValues = new Double[2][points.size()];
       // Both series get points.size() items; points2 must hold at least that many entries, and
       // any beyond that are ignored.
       yValues = new Double[2][points.size()];
       seriesCount = 2;
       itemCount = points.size();
       // Starting at opposite infinities lets the first value of either list replace them. With
       // empty lists they stay inverted, and the Range built below rejects a lower bound above the
       // upper one.
       double lowestValue  = Double.POSITIVE_INFINITY;
       double highestValue = Double.NEGATIVE_INFINITY;

       for(int i = 0; i < points.size(); i++)
       {
           // The x value is the evaluation index and is shared by both series, so item i of each
           // series lines up vertically.
           xValues[0][i] = (double) i;
           xValues[1][i] = (double) i;
           yValues[0][i] = points.get(i);
           yValues[1][i] = points2.get(i);

           //Determine min and max values
           if(points.get(i) < lowestValue)
           {
               lowestValue = points.get(i);
           }
           if(points2.get(i) < lowestValue)
           {
               lowestValue = points2.get(i);
           }
           if(points.get(i) > highestValue)
           {
               highestValue = points.get(i);
           }
           if(points2.get(i) > highestValue)
           {
               highestValue = points2.get(i);
           }
       }

       domainMin = 0;
       // The domain upper bound is the item count, one past the last x value: five points have x
       // values 0 to 4 and a domain of 0 to 5.
       domainMax = points.size();
       domainRange = new Range(0 ,points.size());

       // The y bounds span both series together, so both curves fit on one shared axis.
       rangeMin = lowestValue;
       rangeMax = highestValue;
       range = new Range(lowestValue, highestValue);
   }

   //these are some required overrides for the dataset, just return the appropriate values
   @Override
   public Number getX(final int series, final int item)
   {
      return xValues[series][item];
   }

   @Override
   public Number getY(final int series, final int item) 
   {
      return yValues[series][item];
   }

  @Override
  public int getSeriesCount()
  {
      return seriesCount;
  }

  @Override
  public Comparable<?> getSeriesKey(int series)
  {
      // Gives the keys "Formula 0" and "Formula 1", matching the numbering used in the calculation
      // messages.
      return "Formula "+series;
  }

  @Override
  public int getItemCount(int series)
  {
      // Both series always have the same length, so the series index is not needed.
      return itemCount;
  }
  
  /* methods for the 'DomainInfo' interface below this point */
  /**
   * Returns the minimum x-value in the dataset
   */
  public double getDomainLowerBound()
  {
     return domainMin.doubleValue();
  }

  @Override
  public double getDomainLowerBound(boolean include)
  {
     // The include flag is ignored here and in the other bound methods; all bounds are fixed when
     // the dataset is built.
     return domainMin.doubleValue();
  }

  /**
   * Returns the maximum x-value in the dataset
   */
  public double getDomainUpperBound()
  {
     return domainMax.doubleValue();
  }

  @Override
  public double getDomainUpperBound(boolean include)
  {
     return domainMax.doubleValue();
  }

  /**
   * Returns the range of the values in this dataset's domain.
   */
  public Range getDomainBounds()
  {
     return domainRange;
  }

  @Override
  public Range getDomainBounds(boolean include)
  {
     return domainRange;
  }

  /**
   * Returns the range of the values in this dataset's domain.
   */
  public Range getDomainRange()
  {
     return domainRange;
  }
  
  /* methods for the 'RangeInfo' interface below this point */
  /**
   * Returns the minimum y-value in the dataset
   */
  public double getRangeLowerBound()
  {
     return rangeMin.doubleValue();
  }

  @Override
  public double getRangeLowerBound(boolean include)
  {
     return rangeMin.doubleValue();
  }

  /**
   * Returns the maximum y-value in the dataset
   */
  public double getRangeUpperBound()
  {
     return rangeMax.doubleValue();
  }

  @Override
  public double getRangeUpperBound(boolean include)
  {
     return rangeMax.doubleValue();
  }

  /**
   * Returns the range of the values in this dataset's range.
   */
  @Override
  public Range getRangeBounds(boolean include)
  {
     return range;
  }

  /**
   * Returns the range of the values in this dataset's range.
   */
  public Range getValueRange()
  {
     return range;
  }

  public Number getMinimumDomainValue()
  {
     return domainMin;
  }

  public Number getMaximumDomainValue()
  {
     return domainMax;
  }

  public Number getMinimumRangeValue()
  {
     return rangeMin;
  }

  public Number getMaximumRangeValue()
  {
     return rangeMax;
  }

 }
