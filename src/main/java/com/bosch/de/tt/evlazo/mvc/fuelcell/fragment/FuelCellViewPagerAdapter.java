package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.de.tt.evlazo.mvc.fuelcell.types.WorkingModeType;

/**
 * Fuel cell view pager adapter
 */
public class FuelCellViewPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * The working mode
     */
    public WorkingModeType workingMode;

    /**
     * Fuel cell view pager adapter constructor
     * @param fm The {@link FragmentManager}
     * @param workingMode The {@link WorkingModeType}
     */
    public FuelCellViewPagerAdapter(FragmentManager fm,
            WorkingModeType workingMode)
    {
        super(fm);

        this.workingMode = workingMode;
    }

    @Override
    public int getCount()
    {
        // A null working mode yields 0 pages.
        int nbFragments = 0;

        if (workingMode != null)
        {
            if (workingMode.equals(WorkingModeType.BIDIRECTIONAL))
            {
                // 4 screen for fuel cell Bidirectional devices
                nbFragments = 4;
            }

            else
            {
                // 2 screen for the unidirectional device
                nbFragments = 2;
            }
        }

        return nbFragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;

        // Pages 0 and 1 exist in both modes, while pages 2 and 3 are reachable only in
        // bidirectional mode, where the count is 4.
        switch (position)
        {
            case 0:
            {
                fragment = new FuelCellDashboardFragment();
                break;
            }

            case 1:
            {
                fragment = new FuelCellDetailsFragment();
                break;
            }

            case 2:
            {
                fragment = new FuelCellSelfConsumptionFragment();
                break;
            }

            case 3:
            {
                fragment = new FuelCellSelfSufficiencyFragment();
                break;
            }

            // Any position outside 0 to 3 returns null.
            default :
                break; // Should not be the case
        }

        return fragment;
    }
}
