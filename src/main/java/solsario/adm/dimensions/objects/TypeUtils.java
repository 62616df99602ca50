package solsario.adm.dimensions.objects;

import java.util.HashMap;
import java.util.Map;

import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.dimensions.server.query.DariusClassMapper;

/**
 * Conversions between the ADM object classes, the server's object class
 * numbers and the names used for the classes in messages and commands.
 */
public class TypeUtils
{
    /**
     * The classes that {@link #getClassFromInt(int)} can return.
     */
    private static final Class<?>[] NUMBERED_CLASSES = {
        Part.class, Item.class, Baseline.class, UserList.class, LifeCycle.class, ChangeDocument.class,
        Product.class, Release.class, Customer.class, WorkSet.class, DimDirectory.class,
        WorkingCMList.class, WorkingIDMList.class, User.class, SecChangeDocument.class, Attachment.class,
        AttributeBlock.class, BaselineCode.class, Branch.class, BrowseTemplate.class, BuildProject.class,
        ChdocRelationshipName.class, Format.class, GlobalAttributeDefinition.class,
        LocalAttributeDefinition.class, LCBTDPLAssignment.class, ReplItemMasterConfig.class,
        ReplBlnMasterConfig.class, ReplChdocMasterConfig.class, ReplItemSubordinateConfig.class,
        ReplBlnSubordinateConfig.class, ReplChdocSubordinateConfig.class, NetBaseDatabase.class,
        PreservationPolicy.class, RelationshipName.class, ReleaseTemplate.class, RemoteJobLog.class,
        RoleDefinition.class, Stage.class, Template.class, TypePriming.class, UserReportDefinition.class,
        UserReportFile.class, Validset.class, Group.class, BaseDatabase.class, NetConfig.class,
        MailNotificationRule.class, MailSubscription.class, ProfileDefinition.class, ProfileView.class,
        ProfileOperation.class, RequestProvider.class, ScheduledJob.class, ScheduledJobHistory.class,
        ScheduledJobCommand.class, StreamGroup.class, Requirement.class, FileArea.class,
        ExternalRequest.class, Type.class
    };

    private static Map<Integer, Class<?>> s_classesByNumber;

    private TypeUtils() { }

    /**
     * @return the server class number of the class, or of its nearest superclass
     *         that has one (an item file counts as an item); -1 if none has.
     */
    public static int getClassInt(Class<?> objClass)
    {
        for (Class<?> c = objClass; c != null; c = c.getSuperclass()) {
            long num = DariusClassMapper.mapClassToConstant(c.getName());
            if (num != -1) {
                return (int) num;
            }
        }
        return -1;
    }

    /**
     * @return the class with the server class number, or null.
     */
    public static synchronized Class<?> getClassFromInt(int classNum)
    {
        if (s_classesByNumber == null) {
            s_classesByNumber = new HashMap<Integer, Class<?>>();
            for (Class<?> c : NUMBERED_CLASSES) {
                s_classesByNumber.put(Integer.valueOf(getClassInt(c)), c);
            }
        }
        return s_classesByNumber.get(Integer.valueOf(classNum));
    }

    /**
     * @return the name of the class for messages ("item", "request", ...).
     */
    public static String getClassName(Class objClass)
    {
        if (objClass == null) {
            return "object";
        }
        String qualifier = getClassQualifier(objClass);
        if (qualifier != null) {
            return qualifier.toLowerCase();
        }
        return objClass.getSimpleName();
    }

    /**
     * @return the value of the /OBJ_CLASS qualifier of the commands for the
     *         classes that have types, or null for other classes.
     */
    public static String getClassQualifier(Class objClass)
    {
        if (objClass == null) {
            return null;
        }
        if (Item.class.isAssignableFrom(objClass)) {
            return "ITEM";
        }
        if (ChangeDocument.class.equals(objClass)) {
            return "REQUEST";
        }
        if (Baseline.class.equals(objClass)) {
            return "BASELINE";
        }
        if (Part.class.equals(objClass)) {
            return "PART";
        }
        if (WorkSet.class.equals(objClass)) {
            return "PROJECT";
        }
        return null;
    }
}
