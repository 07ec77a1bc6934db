/*
 * Describes each kind of reusable set: its save folder, file extension, model class, SDF and token
 * names, and slot index. getSetType builds a fresh descriptor from a type name through an
 * if-chain. getSetTypeFromSDF and getSetTypeFromClass search the other way: they walk setTypes in
 * order, call getSetType on each name, and return the first descriptor whose field matches, or
 * null. For every name in setTypes, the index equals that name's position in the array, and the
 * drop listener uses the same numbers as slots in a scenario's scenarioManager list.
 */
package RENVEVAN;

public class SetType {
    /**
     * Relative save folder, ending in a slash; library types sit under Reusable Sets Library/,
     * some of them in its Other/ subfolder.
     */
    public String savePath;
    /**
     * Three-letter extension, not unique per type: User and Workspace share UMS, Physical
     * Component and Phase share PMS, and seven types share XMS.
     */
    public String extention;
    String classname;
    /**
     * Name used by the SDF lookup; left null for Physical Component, Scenario and SupportStaff, so
     * getSetTypeFromSDF never returns those. Network and Component Network Connection both use
     * Network.
     */
    String sdfName;
    /**
     * Shared by Catalog Component and Physical Component (Component) and by Network and Component
     * Network Connection (Network); empty for Scenario.
     */
    String tokenName;
    /**
     * Slot number: 0 to 26 for names in setTypes, equal to each name's position there; 999 for
     * Scenario; 0 for an unrecognised name.
     */
    int index;

    // constants
    public static final String ASSET = "Asset";
    public static final String CATALOG_COMPONENT = "Catalog Component";
    public static final String COMPONENT_NETWORK_CONNECTION = "Component Network Connection";
    public static final String CONDITION = "Condition";
    public static final String DAC_GROUP = "DAC Group";
    public static final String DEPARTMENT = "Department";
    public static final String GOAL = "Goal"; // Asset Goal
    public static final String INTEGRITY = "Integrity";
    public static final String NETWORK = "Network";
    public static final String PHYSICAL_COMPONENT = "Physical Component";
    public static final String PROCEDURAL_SETTINGS = "Procedural Settings";
    /**
     * Not listed in setTypes, so neither reverse lookup finds it; only a direct getSetType call
     * reaches its branch.
     */
    public static final String SCENARIO = "Scenario";
    public static final String SECRECY = "Secrecy";
    /**
     * Written without a space, unlike the other multiword names.
     */
    public static final String SUPPORT_STAFF = "SupportStaff";
    public static final String TRIGGER = "Trigger";
    public static final String USER = "User";
    public static final String WORKSPACE = "Workspace";
    public static final String ZONE = "Zone";
    public static final String FILTER = "Filter";
    public static final String PHASE = "Phase";
    public static final String OBJECTIVE = "Objective";
    /**
     * Has no branch in getSetType and is absent from setTypes, so getSetType returns a descriptor
     * with null strings and index 0 for it.
     */
    public static final String USER_OR_GROUP = "User or Group";
    /**
     * The matched string is Application, while the descriptor's class is RENVEVAN.Software.
     */
    public static final String SOFTWARE = "Application";
    public static final String VPN_CLIENT = "VPN";
    public static final String EMAIL_CLIENT = "Email";
    public static final String SSL_CLIENT = "SSL Client";
    public static final String SSL_SERVER = "SSL Server";
    public static final String QUESTION = "Question";
    public static final String PACKET_XFORM = "PacketXform";

    /**
     * Builds a new descriptor on every call, so callers may modify the result freely. Matching is
     * exact and case-sensitive, and a null argument throws NullPointerException. A name with no
     * branch returns all String fields null and index 0, the same index as Asset.
     */
    public static SetType getSetType(String setType) {
        SetType theSetType = new SetType();
        String path = "Reusable Sets Library/";
        if (setType.equals(ASSET)) {
            theSetType.savePath = path + "Asset/";
            theSetType.extention = "AMS";
            theSetType.classname = "RENVEVAN.Asset";
            theSetType.sdfName = "Asset";
            theSetType.tokenName = "Asset";
            theSetType.index = 0;
        } else if (setType.equals(CATALOG_COMPONENT)) {
            theSetType.savePath = path + "Catalog Component/";
            theSetType.extention = "CMS";
            theSetType.classname = "RENVEVAN.CatalogComponent";
            theSetType.sdfName = "Component";
            theSetType.tokenName = "Component";
            theSetType.index = 2;
        } else if (setType.equals(COMPONENT_NETWORK_CONNECTION)) {
            // Saved under Other/, and shares the SDF and token name Network with the Network type,
            // which the SDF search reaches first.
            theSetType.savePath = path + "Other/Component Network Connection/";
            theSetType.extention = "KMS";
            theSetType.classname = "RENVEVAN.NetworkConnection";
            theSetType.sdfName = "Network";
            theSetType.tokenName = "Network";
            theSetType.index = 17;
        } else if (setType.equals(CONDITION)) {
            theSetType.savePath = path + "Condition/";
            theSetType.extention = "BMS";
            theSetType.classname = "RENVEVAN.Condition";
            theSetType.sdfName = "Condition";
            theSetType.tokenName = "Condition";
            theSetType.index = 3;
        } else if (setType.equals(DAC_GROUP)) {
            theSetType.savePath = path + "DAC Group/";
            theSetType.extention = "DMS";
            theSetType.classname = "RENVEVAN.DACGroup";
            theSetType.sdfName = "DACGroups";
            theSetType.tokenName = "DACGroup";
            theSetType.index = 4;
        } else if (setType.equals(DEPARTMENT)) {
            theSetType.savePath = path + "Department/";
            theSetType.extention = "EMS";
            theSetType.classname = "RENVEVAN.Department";
            theSetType.sdfName = "Department";
            theSetType.tokenName = "Department";
            theSetType.index = 5;
        } else if (setType.equals(GOAL)) {
            theSetType.savePath = path + "Goal/";
            theSetType.extention = "GMS";
            theSetType.classname = "RENVEVAN.AssetGoal";
            theSetType.sdfName = "AssetGoal";
            theSetType.tokenName = "AssetGoal";
            theSetType.index = 1;
        } else if (setType.equals(INTEGRITY)) {
            theSetType.savePath = path + "Integrity/";
            theSetType.extention = "IMS";
            theSetType.classname = "RENVEVAN.Integrity";
            theSetType.sdfName = "Integrity";
            theSetType.tokenName = "Integrity";
            theSetType.index = 6;
        } else if (setType.equals(NETWORK)) {
            theSetType.savePath = path + "Network/";
            theSetType.extention = "NMS";
            theSetType.classname = "RENVEVAN.Network";
            theSetType.sdfName = "Network";
            theSetType.tokenName = "Network";
            theSetType.index = 7;
        } else if (setType.equals(PHYSICAL_COMPONENT)) {
            theSetType.savePath = path + "Physical Component/";
            theSetType.extention = "PMS";
            theSetType.classname = "RENVEVAN.PhysicalComponent";
            // No sdfName is assigned here, so this type can be found by class but not by SDF name;
            // its token name matches Catalog Component's.
            theSetType.tokenName = "Component";
            theSetType.index = 8;
        } else if (setType.equals(PROCEDURAL_SETTINGS)) {
            theSetType.savePath = path + "Other/Procedural Settings/";
            theSetType.extention = "LMS";
            theSetType.classname = "RENVEVAN.ProceduralSettings";
            theSetType.sdfName = "ComponentProceduralSettings";
            theSetType.tokenName = "ProceduralSettings";
            theSetType.index = 14;
        } else if (setType.equals(SCENARIO)) {
            // Scenarios are saved outside the reusable library, and index 999 lies outside the
            // slot range used for element sets.
            theSetType.savePath = "Scenarios/";
            theSetType.extention = "CSM";
            theSetType.classname = "RENVEVAN.Scenario";
            theSetType.tokenName = "";
            theSetType.index = 999;
        } else if (setType.equals(SECRECY)) {
            theSetType.savePath = path + "Secrecy/";
            theSetType.extention = "SMS";
            theSetType.classname = "RENVEVAN.Secrecy";
            theSetType.sdfName = "Secrecy";
            theSetType.tokenName = "Secrecy";
            theSetType.index = 9;
        } else if (setType.equals(SUPPORT_STAFF)) {
            theSetType.savePath = path + "SupportStaff/";
            theSetType.extention = "VMS";
            theSetType.classname = "RENVEVAN.SupportStaff";
            // Uses the USER constant, so its token is User, the same as the User type's.
            theSetType.tokenName = USER;
            theSetType.index = 15;
        } else if (setType.equals(TRIGGER)) {
            theSetType.savePath = path + "Trigger/";
            theSetType.extention = "TMS";
            theSetType.classname = "RENVEVAN.Trigger";
            theSetType.sdfName = "Trigger";
            theSetType.tokenName = "Trigger";
            theSetType.index = 10;
        } else if (setType.equals(USER)) {
            theSetType.savePath = path + "User/";
            theSetType.extention = "UMS";
            theSetType.classname = "RENVEVAN.User";
            theSetType.sdfName = "User";
            theSetType.tokenName = "User";
            theSetType.index = 11;
        } else if (setType.equals(WORKSPACE)) {
            theSetType.savePath = path + "Workspace/";
            // Same extension as User, so the extension alone cannot tell the two types apart.
            theSetType.extention = "UMS";
            theSetType.classname = "RENVEVAN.Workspace";
            theSetType.sdfName = "Workspace";
            theSetType.tokenName = "Workspace";
            theSetType.index = 12;
        } else if (setType.equals(ZONE)) {
            theSetType.savePath = path + "Zone/";
            theSetType.extention = "ZMS";
            theSetType.classname = "RENVEVAN.Zone";
            theSetType.sdfName = "Zone";
            theSetType.tokenName = "Zone";
            theSetType.index = 13;
        } else if (setType.equals(FILTER)) {
            theSetType.savePath = path + "Filter/";
            theSetType.extention = "FMS";
            theSetType.classname = "RENVEVAN.Filter";
            theSetType.sdfName = "Filter";
            theSetType.tokenName = "Filter";
            theSetType.index = 16;
        } else if (setType.equals(PHASE)) {
            theSetType.savePath = path + "Phase/";
            // PMS is also Physical Component's extension.
            theSetType.extention = "PMS";
            theSetType.classname = "RENVEVAN.Phase";
            theSetType.sdfName = "Phase";
            theSetType.tokenName = "Phase";
            theSetType.index = 18;
        } else if (setType.equals(OBJECTIVE)) {
            theSetType.savePath = path + "Objective/";
            theSetType.extention = "OMS";
            theSetType.classname = "RENVEVAN.Objective";
            theSetType.sdfName = "Objective";
            theSetType.tokenName = "Objective";
            theSetType.index = 19;
        } else if (setType.equals(SOFTWARE)) {
            theSetType.savePath = path + "Application/";
            // XMS is shared by this type and the six that follow, through PacketXform.
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.Software";
            theSetType.sdfName = "Application";
            theSetType.tokenName = "Application";
            theSetType.index = 20;
        } else if (setType.equals(VPN_CLIENT)) {
            theSetType.savePath = path + "Other/VPN/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.VPN";
            theSetType.sdfName = "VPN";
            theSetType.tokenName = "VPN";
            theSetType.index = 21;
        } else if (setType.equals(EMAIL_CLIENT)) {
            theSetType.savePath = path + "Other/Email/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.Email";
            theSetType.sdfName = "Email";
            theSetType.tokenName = "Email";
            theSetType.index = 22;
        } else if (setType.equals(SSL_CLIENT)) {
            theSetType.savePath = path + "Other/SSL Client/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.SSLsdtClient";
            theSetType.sdfName = "SSL Client";
            theSetType.tokenName = "SSL Client";
            theSetType.index = 23;
        } else if (setType.equals(SSL_SERVER)) {
            theSetType.savePath = path + "Other/SSL Server/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.SSLsdtServer";
            theSetType.sdfName = "SSL Server";
            theSetType.tokenName = "SSL Server";
            theSetType.index = 24;
        } else if (setType.equals(QUESTION)) {
            theSetType.savePath = path + "Other/Question/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.Question";
            theSetType.sdfName = "Question";
            theSetType.tokenName = "Question";
            theSetType.index = 25;
        } else if (setType.equals(PACKET_XFORM)) {
            theSetType.savePath = path + "Other/PacketXform/";
            theSetType.extention = "XMS";
            theSetType.classname = "RENVEVAN.PacketXform";
            theSetType.sdfName = "PacketXform";
            theSetType.tokenName = "PacketXform";
            theSetType.index = 26;
        }
        return theSetType;
    }

    /**
     * One trailing colon is stripped before comparing, so Zone: finds the Zone descriptor, while
     * Zone:: becomes Zone: and returns null. The scan follows setTypes order and stops at the
     * first match, so Network yields index 7, never the Component Network Connection entry at 17.
     * A null argument throws NullPointerException.
     */
    public static SetType getSetTypeFromSDF(String sdfName) {
        SetType theSetType = null;
        boolean found = false;
        int index = 0;
        String oldName = sdfName;
        if (sdfName.endsWith(":")) oldName = sdfName.substring(0, sdfName.length() - 1);
        while (index < setTypes.length && !found) {
            SetType newSetType = getSetType(setTypes[index]);
            // Entries with no sdfName, Physical Component and SupportStaff, are skipped rather
            // than compared.
            if (newSetType.sdfName != null && oldName.equals(newSetType.sdfName)) {
                found = true;
                theSetType = newSetType;
            }
            index++;
        }
        return theSetType;
    }

    /**
     * Exact, case-sensitive match on the fully qualified class name; each listed type has a
     * distinct class, so at most one can match. RENVEVAN.Scenario returns null because Scenario is
     * not in setTypes.
     */
    public static SetType getSetTypeFromClass(String className) {
        SetType theSetType = null;
        boolean found = false;
        int index = 0;
        while (index < setTypes.length && !found) {
            SetType newSetType = getSetType(setTypes[index]);
            if (newSetType.classname != null && className.equals(newSetType.classname)) {
                found = true;
                theSetType = newSetType;
            }
            index++;
        }
        return theSetType;
    }

    /**
     * Search order for both reverse lookups and the source of every descriptor they can return.
     * Each entry's position equals its index, so reordering or inserting entries breaks that match
     * and changes which of two shared SDF names wins. The array is public and can be modified by
     * any caller.
     */
    public static String setTypes[] = {
            ASSET, GOAL, CATALOG_COMPONENT, CONDITION, DAC_GROUP, DEPARTMENT, INTEGRITY,
            NETWORK, PHYSICAL_COMPONENT, SECRECY, TRIGGER, USER, WORKSPACE, ZONE, PROCEDURAL_SETTINGS,
            SUPPORT_STAFF, FILTER, COMPONENT_NETWORK_CONNECTION, PHASE, OBJECTIVE, SOFTWARE, VPN_CLIENT, EMAIL_CLIENT, SSL_CLIENT, SSL_SERVER, QUESTION, PACKET_XFORM
    };
}
