package com.fenmemex.dmclient.objects;

/**
 * Contains constants which represent the type options for Items, Requests, and
 * Workset types.
 */
public class TypeOptions {

    // Item Type Options

    /** Allow a file associated with an item to be checked in and out more than once. */
    public static final int ITEM_ALLOW_PARALLEL_CHECKOUT = 1;

    /** Require a comment for each user component. */
    public static final int ITEM_REQUIRE_USER_COMMENT = 2;

    /** Enable Automatically generated identifiers. */
    public static final int ITEM_ENABLE_AUTO_GENERATED_IDS = 4;

    /**
     * Enable substitution of the item header into an item, to keep the item ID
     * and revision information up-to-date.
     */
    public static final int ITEM_ENABLE_ITEM_HEADER_SUBSTITUTION = 8;

    /** Enable compression of binary library files. */
    public static final int ITEM_COMPRESS_LIBRARY_FILES = 16;

    /** Allow update of the item in its initial state. */
    public static final int ITEM_ALLOW_ITEM_UPDATE_AT_INITIAL_STATE = 32;

    /**
     * The item can only be updated by users with the Primary role in the
     * in-work subproject (users must have the primary role to check out).
     */
    public static final int ITEM_ENFORCE_PRIMARY_ROLE = 64;

    /**
     * The item can only be updated by users with the Leader role in the
     * in-work subproject (users must have the leader role to check out).
     */
    public static final int ITEM_ENFORCE_LEADER_ROLE = 128;

    /** Do not restrict update of the item in its initial state. */
    public static final int ITEM_DONT_RESTRICT_UPDATE_AT_INITIAL_STATE = 512;

    /**
     * Maintain the checksum value for the item and verify it during all check
     * in and check out operations.
     */
    public static final int ITEM_MAINTAIN_AND_VERIFY_FILE_CHECKSUM = 1024;

    /** Use inline editor when interactively editing this item. */
    public static final int ITEM_USE_INLINE_EDITOR = 2048;

    /**
     * Use VersionManager-style revisions when checking changes into a branch of
     * the item. This option cannot be set if the Automatically generated
     * identifiers option is set.
     */
    public static final int ITEM_USE_VM_STYLE_BRANCH_REVISION = 4096;

    /** The item should automatically be built whenever an action completes. */
    public static final int ITEM_AUTOBUILD_ON_ACTION = 32768;

    /****************************************************************************************************************
     * Special values for building a bitmap of options:
     ****************************************************************************************************************/

    /**
     * Use in combination with {@link Type#setOptions}.
     */
    public static final int ITEM_ALL_OPTIONS_MASK = 7935;

    /** Use with any of the above compound items. */
    public static final int ITEM_STD_SOURCE_FILE = ITEM_USE_VM_STYLE_BRANCH_REVISION
            | ITEM_ALLOW_ITEM_UPDATE_AT_INITIAL_STATE | ITEM_ALLOW_PARALLEL_CHECKOUT;

    /** Use with any of the above compound items. */
    public static final int ITEM_STD_DERIVED_FILE = ITEM_USE_VM_STYLE_BRANCH_REVISION
            | ITEM_ALLOW_PARALLEL_CHECKOUT;

    /** Use with any of the above compound items. */
    public static final int ITEM_STD_END_PRODUCT = ITEM_USE_VM_STYLE_BRANCH_REVISION
            | ITEM_USE_INLINE_EDITOR | ITEM_ALLOW_ITEM_UPDATE_AT_INITIAL_STATE
            | ITEM_ENABLE_ITEM_HEADER_SUBSTITUTION | ITEM_ALLOW_PARALLEL_CHECKOUT;

    /** Use with any of the above compound items. */
    public static final int ITEM_STD_DOCUMENT = ITEM_USE_VM_STYLE_BRANCH_REVISION
            | ITEM_ALLOW_ITEM_UPDATE_AT_INITIAL_STATE | ITEM_ENABLE_ITEM_HEADER_SUBSTITUTION
            | ITEM_ALLOW_PARALLEL_CHECKOUT;

    /** Use with any of the above compound items. */
    public static final int ITEM_STD_OTHER = ITEM_USE_VM_STYLE_BRANCH_REVISION
            | ITEM_ALLOW_ITEM_UPDATE_AT_INITIAL_STATE | ITEM_ENABLE_ITEM_HEADER_SUBSTITUTION
            | ITEM_ALLOW_PARALLEL_CHECKOUT;

    // Request Type Options

    /** Save the request history into the database (only used for audit trails). */
    public static final int REQUEST_SAVE_HISTORY_INTO_DATABASE = 0;

    /**
     * Only save the request history into audit trail files. However, for
     * release / deployment information to be available, the relevant
     * predecessor documents will still be saved.
     */
    public static final int REQUEST_DONT_SAVE_HISTORY_INTO_DATABASE = 1;

    /**
     * Only users with a primary role in these projects can perform update
     * actions on requests of this type.
     */
    public static final int REQUEST_ENFORCE_PRIMARY_ROLE = 2;

    /**
     * Only users with a leader role in these projects can perform update
     * actions on requests of this type.
     */
    public static final int REQUEST_ENFORCE_LEADER_ROLE = 4;

    /** Only users can be case creators or authors for requests of this type. */
    public static final int REQUEST_ONLY_USERS_CAN_CREATE = 8;

    /**
     * Notify the originator of this type of request when the request is set to
     * completed.
     */
    public static final int REQUEST_NOTIFY_ORIGINATOR = 16;

    /** Use inline editor when interactively editing this item. */
    public static final int REQUEST_USE_INLINE_EDITOR = 2048;

    /** Include roles for all users in subprojects matching requests filter. */
    public static final int REQUEST_UNION_USER_ROLES = 16384;

    /****************************************************************************************************************
     * Special values for building a bitmap of options:
     ****************************************************************************************************************/

    /**
     * Use in combination with {@link Type#setOptions}.
     */
    public static final int REQUEST_ALL_OPTIONS_MASK = 18463;

    /** Use with any of the above compound items. */
    public static final int REQUEST_STD_CHANGE_REQUEST = REQUEST_SAVE_HISTORY_INTO_DATABASE
            | REQUEST_USE_INLINE_EDITOR;

    /** Use with any of the above compound items. */
    public static final int REQUEST_STD_BUG_REPORT = REQUEST_SAVE_HISTORY_INTO_DATABASE;

    /** Use with any of the above compound items. */
    public static final int REQUEST_STD_WORK_PACKAGE = REQUEST_SAVE_HISTORY_INTO_DATABASE
            | REQUEST_NOTIFY_ORIGINATOR | REQUEST_USE_INLINE_EDITOR;

    /** Use with any of the above compound items. */
    public static final int REQUEST_STD_OTHER = REQUEST_SAVE_HISTORY_INTO_DATABASE
            | REQUEST_USE_INLINE_EDITOR;

    // Change Document Type Options

    /** Save the change document history into the database (only used for audit trails). */
    public static final int CHDOC_SAVE_HISTORY_INTO_DATABASE = 0x0000;

    /**
     * Only save the change document history into audit trail files. However,
     * for release / deployment information to be available, the relevant
     * predecessor documents will still be saved.
     */
    public static final int CHDOC_DONT_SAVE_HISTORY_INTO_DATABASE = 0x0001;

    /**
     * Only users with a primary role in these projects will be allowed to
     * perform update actions on Change Documents of this type.
     */
    public static final int CHDOC_ENFORCE_PRIMARY_ROLE = 0x0002;

    /**
     * Only users with a leader role in these projects will be allowed to
     * perform update actions on Change Documents of this type.
     */
    public static final int CHDOC_ENFORCE_LEADER_ROLE = 0x0004;

    /** Only users can be case creators or authors for Change Documents of this type. */
    public static final int CHDOC_ONLY_USERS_CAN_CREATE = 0x0008;

    /**
     * Notify the originator of this type of request when the request is set to
     * completed.
     */
    public static final int CHDOC_NOTIFY_ORIGINATOR = 0x0010;

    /** Use inline editor when interactively editing this item. */
    public static final int CHDOC_USE_INLINE_EDITOR = 0x0800;

    /**
     * For users with multiple roles on having different assignment criteria, or
     * different roles in multiple subprojects, the superset of roles which are
     * satisfied through the assignment criteria should be used.
     */
    public static final int CHDOC_UNION_USER_ROLES = 0x4000;

    // Special values for Change Document building a bitmap of options.

    /** Use in combination with {@link Type#setOptions}. */
    public static final int CHDOC_ALL_OPTIONS_MASK = 0x481F;

    /** Use with any of the above compound items. */
    public static final int CHDOC_STD_CHANGE_REQUEST = CHDOC_SAVE_HISTORY_INTO_DATABASE
            | CHDOC_USE_INLINE_EDITOR;

    /** Use with any of the above compound items. */
    public static final int CHDOC_STD_BUG_REPORT = CHDOC_SAVE_HISTORY_INTO_DATABASE;

    /** Use with any of the above compound items. */
    public static final int CHDOC_STD_WORK_PACKAGE = CHDOC_SAVE_HISTORY_INTO_DATABASE
            | CHDOC_NOTIFY_ORIGINATOR | CHDOC_USE_INLINE_EDITOR;

    /** Use with any of the above compound items. */
    public static final int CHDOC_STD_OTHER = CHDOC_SAVE_HISTORY_INTO_DATABASE
            | CHDOC_USE_INLINE_EDITOR;

    // Project type options

    /**
     * Only one tip revision can exist for each item in this project. Note: This
     * option must be the same for all project sets that use the same type.
     * Enabling this option affects all other set members such that check-in,
     * promote and demote are only allowed in the latest revisions.
     */
    public static final int PROJECT_IS_TRUNK = 4;

    /**
     * Automatic revisioning when assigning items to this project. Note: This
     * option must be the same for all project sets that use the same type.
     */
    public static final int PROJECT_AUTO_REV = 8;

    /**
     * Used with the automatic revisioning option to automatically extract a
     * parallel item revision when a previous version is checked in.
     */
    public static final int PROJECT_PARALLEL_EXTRACT = 16;

    /**
     * This project can only be deployed manually in Product Manager using
     * rebase.
     */
    public static final int PROJECT_MANUAL_DEPLOYMENT = 128;

    /**
     * This project can only be deployed using the Copy action in Product
     * Manager.
     */
    public static final int PROJECT_COPY_ON_DEPLOYMENT = 512;

    /**
     * Remote CM java rules are always active for this project type even if they
     * are disabled on the remote DI/Request.
     */
    public static final int PROJECT_ALWAYS_ENABLE_CM_RULES = 4096;

    /**
     * Remote CM java rules are always disabled for this project type even if
     * they are enabled on the remote DI/Request.
     */
    public static final int PROJECT_ALWAYS_DISABLE_CM_RULES = 2048;

    /** Allow the files in this type of project to be subjected to path control. */
    public static final int PROJECT_PATH_CONTROL = 8192;

    // Special values for building a project bitmap of options:

    /** Use in combination with {@link Type#setOptions}. */
    public static final int PROJECT_ALL_OPTIONS_MASK = 15004;

    /** Use with any of the above compound items. */
    public static final int PROJECT_STD_OTHER = PROJECT_IS_TRUNK;
}
