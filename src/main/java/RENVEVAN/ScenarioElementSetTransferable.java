/*
 * Wraps one ScenarioElementSet for drag-and-drop under seventeen data flavors, one per model
 * class. Whichever of those flavors a drop target requests, getTransferData returns the same set
 * object. The flavor therefore only has to be recognised, not matched to the set's actual element
 * type.
 */
package RENVEVAN;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScenarioElementSetTransferable implements Transferable {
    private ScenarioElementSet localSES;
    /**
     * Snapshot of the set's elementContainer, taken at construction as an independent ArrayList;
     * later additions to the container do not appear here, though the elements themselves are
     * shared.
     */
    private List sesList;

    /**
     * Throws NullPointerException if S or its elementContainer is null, since the container is
     * read immediately.
     */
    public ScenarioElementSetTransferable(ScenarioElementSet S) {
        localSES = S;
        sesList = new ArrayList(Arrays.asList(localSES.elementContainer.toArray()));
    }

    /**
     * Returns the wrapped set itself, not a copy, so the drop target receives the live object; any
     * flavor outside the seventeen listed throws UnsupportedFlavorException.
     */
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        if (!(flavor.equals(assetDataFlavor) || flavor.equals(assetGoalDataFlavor) || flavor.equals(catalogcomponentDataFlavor) || flavor.equals(conditionDataFlavor) || flavor.equals(dacGroupDataFlavor) || flavor.equals(departmentDataFlavor) || flavor.equals(filterDataFlavor) || flavor.equals(integrityDataFlavor) || flavor.equals(networkDataFlavor) || flavor.equals(physicalcomponentDataFlavor) || flavor.equals(proceduralSettingsDataFlavor) || flavor.equals(NetworkConnectionDataFlavor) || flavor.equals(secrecyDataFlavor) || flavor.equals(triggerDataFlavor) || flavor.equals(userDataFlavor) || flavor.equals(workspaceDataFlavor) || flavor.equals(zoneDataFlavor))) {
            throw new UnsupportedFlavorException(flavor);
        }
        return localSES;
    }

    /**
     * Returns the internal array directly; a caller that writes into it changes what this
     * transferable advertises.
     */
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    /**
     * Membership uses DataFlavor equality, so a flavor built elsewhere from the same class, such
     * as the drop listener's Network flavor, is reported as supported.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return Arrays.asList(flavors).contains(flavor);
    }

    private DataFlavor assetDataFlavor = new DataFlavor(new Asset().getClass(), "Asset");
    private DataFlavor assetGoalDataFlavor = new DataFlavor(new AssetGoal().getClass(), "Asset Goal");
    private DataFlavor catalogcomponentDataFlavor = new DataFlavor(new CatalogComponent().getClass(), "Catalog Component");
    private DataFlavor conditionDataFlavor = new DataFlavor(new Condition().getClass(), "Condition");
    private DataFlavor dacGroupDataFlavor = new DataFlavor(new DACGroup().getClass(), "DAC Group");
    private DataFlavor departmentDataFlavor = new DataFlavor(new Department().getClass(), "Department");
    private DataFlavor filterDataFlavor = new DataFlavor(new Filter().getClass(), "Filter");
    private DataFlavor integrityDataFlavor = new DataFlavor(new Integrity().getClass(), "Integrity");
    private DataFlavor networkDataFlavor = new DataFlavor(new Network().getClass(), "Network");
    private DataFlavor physicalcomponentDataFlavor = new DataFlavor(new PhysicalComponent().getClass(), "Physical Component");
    private DataFlavor proceduralSettingsDataFlavor = new DataFlavor(new ProceduralSettings().getClass(), "Procedural Settings");
    private DataFlavor NetworkConnectionDataFlavor = new DataFlavor(new NetworkConnection().getClass(), "Network Connection");
    private DataFlavor secrecyDataFlavor = new DataFlavor(new Secrecy().getClass(), "Secrecy");
    private DataFlavor triggerDataFlavor = new DataFlavor(new Trigger().getClass(), "Trigger");
    private DataFlavor userDataFlavor = new DataFlavor(new User().getClass(), "User");
    private DataFlavor workspaceDataFlavor = new DataFlavor(new Workspace().getClass(), "Workspace");
    private DataFlavor zoneDataFlavor = new DataFlavor(new Zone().getClass(), "Zone");

    /**
     * Must stay below the flavor fields: Java rejects a simple-name reference to an instance field
     * declared later. Because initializers run in textual order, all seventeen flavors are set
     * when this array is built.
     */
    private DataFlavor flavors[] = {assetDataFlavor, assetGoalDataFlavor, catalogcomponentDataFlavor, conditionDataFlavor, dacGroupDataFlavor, departmentDataFlavor, filterDataFlavor, integrityDataFlavor, networkDataFlavor, physicalcomponentDataFlavor, proceduralSettingsDataFlavor, NetworkConnectionDataFlavor, secrecyDataFlavor, triggerDataFlavor, userDataFlavor, workspaceDataFlavor, zoneDataFlavor
    };
}
