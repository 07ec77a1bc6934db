/*
 * Accepts copy drops of reusable element sets onto a scenario view and records each dropped set's
 * name in the scenario's per-type lists. The drag callbacks only check that the user action
 * includes copying. drop then reads the ScenarioElementSet out of the Transferable, picks a slot
 * index from its element type, and appends the set name to the Vector at that slot of the
 * scenario's scenarioManager list. The slot numbers agree with the index values SetType.getSetType
 * assigns, and getSetType also serves as the fallback for names not handled inline. Any failure
 * while reading or storing ends in an error dialog and a drop reported as unsuccessful.
 */
package RENVEVAN;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;

public class ScenarioElementSetDropTargetListener
        implements DropTargetListener {
    /**
     * Scenario whose scenarioManager list receives dropped set names; every slot drop uses must
     * hold a Vector, or the cast or append throws and is caught inside drop.
     */
    private Scenario localScenario;
    private JTree localTree;
    private ObjectNode localObjectNode;
    private List flavorList;


    /**
     * The data flavor field initializers below run before this body, so each construction also
     * creates one object of every model class; S and T are kept by reference.
     */
    public ScenarioElementSetDropTargetListener(Scenario S, JTree T) {
        localScenario = S;
        localTree = T;
    }

    /**
     * Tests the copy bit of the user action: ACTION_COPY_OR_MOVE is 3, and 3 & 1 is nonzero, so it
     * passes; plain ACTION_MOVE is 2, and 2 & 1 is 0, so it fails.
     */
    public boolean isDragAcceptable(DropTargetDragEvent e) {
        if ((e.getDropAction() & DnDConstants.ACTION_COPY) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Same copy-bit test as isDragAcceptable, applied to the final drop event so that a move-only
     * drop is refused even if the drag was allowed to start.
     */
    public boolean isDropAcceptable(DropTargetDropEvent e) {
        if ((e.getDropAction() & DnDConstants.ACTION_COPY) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Refuses the drag as soon as the cursor enters if copying is not part of the action;
     * otherwise acceptance is left implicit, since nothing here calls acceptDrag.
     */
    public void dragEnter(DropTargetDragEvent e) {
        if (!isDragAcceptable(e)) {
            e.rejectDrag();
            return;
        }
    }

    public void dragExit(DropTargetEvent e) {
    }

    /**
     * No per-position checking: acceptability is decided only on entry and when the action
     * changes.
     */
    public void dragOver(DropTargetDragEvent e) {
    }

    /**
     * Re-runs the copy check when the user changes the action mid-drag, for example with modifier
     * keys, because the result from dragEnter may no longer hold.
     */
    public void dropActionChanged(DropTargetDragEvent e) {
        if (!isDragAcceptable(e)) {
            e.rejectDrag();
            return;
        }
    }

    /**
     * Handles the actual drop; after acceptDrop, dropComplete is reached on every path because all
     * exceptions in the body are caught.
     */
    public void drop(DropTargetDropEvent e) {
        if (!isDropAcceptable(e)) {
            e.rejectDrop();
            return;
        }
        // The drop is accepted as a copy before the transfer data is read, which is the order the
        // drag-and-drop protocol expects.
        e.acceptDrop(DnDConstants.ACTION_COPY);
        Transferable t = e.getTransferable();
        // Stays false unless the set name has been appended, so the source is told the drop failed
        // whenever anything in the try block throws.
        boolean success = false;
        try {
            System.out.println("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYUK");
            ScenarioElementSet S;
            // Data is requested under the Network flavor; a ScenarioElementSetTransferable returns
            // the same set object for any of its seventeen flavors, so this flavor does not limit
            // which element types arrive. An unsupported flavor, or a payload that is not a
            // ScenarioElementSet, throws and is caught below.
            S = (ScenarioElementSet) t.getTransferData(networkDataFlavor);
            // These labels are compared ignoring case and must equal the SetType names, which is
            // why the goal type is Goal and the connection type is Component Network Connection
            // rather than the flavor display names.
            String assetType = "Asset";
            String assetGoalType = "Goal";
            String catalogComponentType = "Catalog Component";
            String conditionType = "Condition";
            String dacGroupType = "DAC Group";
            String departmentType = "Department";
            String filterType = "Filter";
            String integrityType = "Integrity";
            String networkType = "Network";
            String physicalComponentType = "Physical Component";
            String proceduralSettingsType = "Procedural Settings";
            String networkConnectionType = "Component Network Connection";
            String secrecyType = "Secrecy";
            String triggerType = "Trigger";
            String userType = "User";
            String workspaceType = "Workspace";
            String zoneType = "Zone";
            // Each branch appends the set name to the Vector at the slot SetType assigns to that
            // type, so a Filter set goes to slot 16 and a Procedural Settings set to slot 14
            // regardless of branch order. Any other type falls through to getSetType, which
            // matches case-sensitively: Phase gives slot 18, and Scenario gives 999, whose get
            // throws if the list is shorter, ending in the dialog.
            if (S.getelementType().equalsIgnoreCase(assetType)) {
                ((Vector) localScenario.scenarioManager.get(0)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(assetGoalType)) {
                ((Vector) localScenario.scenarioManager.get(1)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(catalogComponentType)) {
                ((Vector) localScenario.scenarioManager.get(2)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(conditionType)) {
                ((Vector) localScenario.scenarioManager.get(3)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(dacGroupType)) {
                ((Vector) localScenario.scenarioManager.get(4)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(departmentType)) {
                ((Vector) localScenario.scenarioManager.get(5)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(integrityType)) {
                ((Vector) localScenario.scenarioManager.get(6)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(networkType)) {
                ((Vector) localScenario.scenarioManager.get(7)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(physicalComponentType)) {
                ((Vector) localScenario.scenarioManager.get(8)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(secrecyType)) {
                ((Vector) localScenario.scenarioManager.get(9)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(triggerType)) {
                ((Vector) localScenario.scenarioManager.get(10)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(userType)) {
                ((Vector) localScenario.scenarioManager.get(11)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(workspaceType)) {
                ((Vector) localScenario.scenarioManager.get(12)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(zoneType)) {
                ((Vector) localScenario.scenarioManager.get(13)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(filterType)) {
                ((Vector) localScenario.scenarioManager.get(16)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(proceduralSettingsType)) {
                ((Vector) localScenario.scenarioManager.get(14)).addElement(S.getelementSetName());
            } else if (S.getelementType().equalsIgnoreCase(networkConnectionType)) {
                ((Vector) localScenario.scenarioManager.get(17)).addElement(S.getelementSetName());
            } else {
                ((Vector) localScenario.scenarioManager.get(SetType.getSetType(S.getelementType()).index)).addElement(S.getelementSetName());
            }
            success = true;
        } catch (Exception ex) {
            // Any exception, whether from the transfer, the cast or the slot lookup, shows a modal
            // error dialog with no parent window and leaves success false.
            JOptionPane.showMessageDialog(null, "Exception during drop calculation.  Only reusable sets can be dropped directories and any other data type are not allowed.", "Exception", JOptionPane.ERROR_MESSAGE);
        }
        // Reports the outcome to the drag source; true only after a name was stored.
        e.dropComplete(success);
    }

    /**
     * Each flavor is built from a model class and a display name; DataFlavor equality compares the
     * MIME type and representation class, so the display names do not affect matching. Creating
     * these flavors requires every listed class to have an accessible no-argument constructor.
     */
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
}
