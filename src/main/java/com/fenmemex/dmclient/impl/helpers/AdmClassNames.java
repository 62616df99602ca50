/*
 * Gathers the Class objects of solsario ADM object types into named constants, so other code can
 * refer to each type through one field of this interface. The interface has no methods, and every
 * field is implicitly public, static and final, so callers read the constants directly or by
 * implementing the interface. Several constant names differ from the class they hold; for example,
 * the request constants hold change-document classes and the project constant holds WorkSet. The
 * values are class literals rather than compile-time constants, so the first use of any field
 * initializes the interface and resolves every listed class.
 */
package com.fenmemex.dmclient.impl.helpers;

import solsario.adm.dimensions.objects.AttributeUpdateRule;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.Baseline;
import solsario.adm.dimensions.objects.BaselineCode;
import solsario.adm.dimensions.objects.BaselineTemplateRule;
import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.BrowseTemplate;
import solsario.adm.dimensions.objects.BuildProject;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.ChdocRelationshipName;
import solsario.adm.dimensions.objects.ExternalRequest;
import solsario.adm.dimensions.objects.FileArea;
import solsario.adm.dimensions.objects.Format;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemRelationshipType;
import solsario.adm.dimensions.objects.ItemTypeGroup;
import solsario.adm.dimensions.objects.LCBTDPLAssignment;
import solsario.adm.dimensions.objects.Library;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.LifeCycleImage;
import solsario.adm.dimensions.objects.LifeCycleState;
import solsario.adm.dimensions.objects.LifeCycleStateTransition;
import solsario.adm.dimensions.objects.LocalAttributeDefinition;
import solsario.adm.dimensions.objects.MailNotificationRule;
import solsario.adm.dimensions.objects.MailSubscription;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.Part;
import solsario.adm.dimensions.objects.PreservationPolicy;
import solsario.adm.dimensions.objects.PreservationRule;
import solsario.adm.dimensions.objects.PrimedAttributeMapping;
import solsario.adm.dimensions.objects.Product;
import solsario.adm.dimensions.objects.RelationshipName;
import solsario.adm.dimensions.objects.Release;
import solsario.adm.dimensions.objects.ReleaseTemplate;
import solsario.adm.dimensions.objects.ReleaseTemplateRule;
import solsario.adm.dimensions.objects.ReplBlnMasterConfig;
import solsario.adm.dimensions.objects.ReplBlnSubordinateConfig;
import solsario.adm.dimensions.objects.ReplChdocMasterConfig;
import solsario.adm.dimensions.objects.ReplChdocSubordinateConfig;
import solsario.adm.dimensions.objects.ReplItemMasterConfig;
import solsario.adm.dimensions.objects.ReplItemSubordinateConfig;
import solsario.adm.dimensions.objects.Requirement;
import solsario.adm.dimensions.objects.RoleAssignment;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.ScheduledJob;
import solsario.adm.dimensions.objects.SecChangeDocument;
import solsario.adm.dimensions.objects.Stage;
import solsario.adm.dimensions.objects.Template;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.TypePriming;
import solsario.adm.dimensions.objects.UploadEnvironment;
import solsario.adm.dimensions.objects.UploadExclusion;
import solsario.adm.dimensions.objects.UploadInclusion;
import solsario.adm.dimensions.objects.UploadProject;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.UserReportDefinition;
import solsario.adm.dimensions.objects.UserReportFile;
import solsario.adm.dimensions.objects.ValidCMRelationship;
import solsario.adm.dimensions.objects.Validset;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.dimensions.objects.userattrs.AttributeDefinition;

public interface AdmClassNames
{
  /**
   * Holds LocalAttributeDefinition, a different class from the userattrs AttributeDefinition held
   * two fields below, so the two attribute constants are not interchangeable.
   */
  static final Class ADM_ATTRIBUTE_CLASS = LocalAttributeDefinition.class;
  static final Class ADM_ATTRIBUTE_BLOCK_CLASS = AttributeBlock.class;
  static final Class ADM_ATTRIBUTE_DEFINITION_CLASS = AttributeDefinition.class;
  static final Class ADM_ATTRIBUTE_UPDATE_RULE_CLASS = AttributeUpdateRule.class;
  static final Class ADM_BASEDATABASE_CLASS = BaseDatabase.class;
  static final Class ADM_BASELINE_CLASS = Baseline.class;
  static final Class ADM_BASELINE_CODE_CLASS = BaselineCode.class;
  /**
   * The baseline-template constant holds the plain Template class, and the baseline-template-rule
   * constant on the next line holds BaselineTemplateRule.
   */
  static final Class ADM_BASELINE_TEMPLATE_CLASS = Template.class;
  static final Class ADM_BASELINE_TEMPLATE_RULE_CLASS = BaselineTemplateRule.class;
  static final Class ADM_BRANCH_CLASS = Branch.class;
  static final Class ADM_BROWSE_TEMPLATE_CLASS = BrowseTemplate.class;
  /**
   * Build stages map to the general Stage class, while build projects map to BuildProject.
   */
  static final Class ADM_BUILD_STAGE_CLASS = Stage.class;
  static final Class ADM_BUILD_PROJECT_CLASS = BuildProject.class;
  static final Class ADM_FILE_AREA_CLASS = FileArea.class;
  /**
   * Request constants hold change-document classes; this one holds the change-document
   * relationship name, which is separate from the item RelationshipName below.
   */
  static final Class ADM_REQUEST_REL_NAME_CLASS = ChdocRelationshipName.class;
  static final Class ADM_REQUEST_CLASS = ChangeDocument.class;
  /**
   * The IDM request constant holds ExternalRequest, not ChangeDocument, so it identifies a
   * different kind of object from the request constant above.
   */
  static final Class ADM_IDMREQUEST_CLASS = ExternalRequest.class;
  /**
   * Design parts map to the Part class.
   */
  static final Class ADM_DESIGN_PART_CLASS = Part.class;
  static final Class ADM_FORMAT_CLASS = Format.class;
  static final Class ADM_ITEM_CLASS = Item.class;
  static final Class ADM_ITEM_LIBRARY_CLASS = Library.class;
  static final Class ADM_ITEM_TYPE_GROUP_CLASS = ItemTypeGroup.class;
  static final Class ADM_ITEM_REL_NAME_CLASS = RelationshipName.class;
  static final Class ADM_ITEM_REL_TYPE_CLASS = ItemRelationshipType.class;
  static final Class ADM_LIFECYCLE_CLASS = LifeCycle.class;
  static final Class ADM_LIFECYCLE_IMAGE_CLASS = LifeCycleImage.class;
  static final Class ADM_LIFECYCLE_TRANSITION_CLASS = LifeCycleStateTransition.class;
  static final Class ADM_LIFECYCLE_STATE_CLASS = LifeCycleState.class;
  /**
   * Holds LCBTDPLAssignment for the life-cycle template assignment constant.
   */
  static final Class ADM_LIFECYCLE_TEMPLATE_ASSIGNMENT_CLASS = LCBTDPLAssignment.class;
  static final Class ADM_NET_BASEDATABASE_CLASS = NetBaseDatabase.class;
  /**
   * The priming-relationship constant holds TypePriming, and the next field holds the mapping
   * class for primed attributes.
   */
  static final Class ADM_PRIMING_RELATIONSHIP_CLASS = TypePriming.class;
  static final Class ADM_PRIMED_ATTRIBUTE_MAPPING_CLASS = PrimedAttributeMapping.class;
  static final Class ADM_PRODUCT_CLASS = Product.class;
  static final Class ADM_RELEASE_CLASS = Release.class;
  static final Class ADM_RELEASE_TEMPLATE_CLASS = ReleaseTemplate.class;
  static final Class ADM_RELEASE_TEMPLATE_RULE_CLASS = ReleaseTemplateRule.class;
  /**
   * Each replication kind (item, baseline, request) has a pair of constants: the CONFIG one holds
   * the master config class, and the SUBORDINATE one holds the subordinate config class.
   */
  static final Class ADM_REPLICATION_ITEM_CONFIG_CLASS = ReplItemMasterConfig.class;
  static final Class ADM_REPLICATION_ITEM_SUBORDINATE_CLASS = ReplItemSubordinateConfig.class;
  static final Class ADM_REPLICATION_BASELINE_CONFIG_CLASS = ReplBlnMasterConfig.class;
  static final Class ADM_REPLICATION_BASELINE_SUBORDINATE_CLASS = ReplBlnSubordinateConfig.class;
  static final Class ADM_REPLICATION_REQUEST_CONFIG_CLASS = ReplChdocMasterConfig.class;
  static final Class ADM_REPLICATION_REQUEST_SUBORDINATE_CLASS = ReplChdocSubordinateConfig.class;
  /**
   * Reports map to UserReportDefinition, and report files map to the separate UserReportFile
   * class.
   */
  static final Class ADM_REPORT_CLASS = UserReportDefinition.class;
  static final Class ADM_REPORT_FILE_CLASS = UserReportFile.class;
  /**
   * The role constant holds the role definition, while role assignments have their own class on
   * the next line.
   */
  static final Class ADM_ROLE_CLASS = RoleDefinition.class;
  static final Class ADM_ROLE_ASSIGNMENT_CLASS = RoleAssignment.class;
  /**
   * SecChangeDocument has its own constant, separate from the plain ChangeDocument held by the
   * request constant.
   */
  static final Class ADM_SEC_REQUEST_CLASS = SecChangeDocument.class;
  static final Class ADM_TYPE_CLASS = Type.class;
  static final Class ADM_VALIDSET_CLASS = Validset.class;
  static final Class ADM_VALID_CM_RELATIONSHIP_CLASS = ValidCMRelationship.class;
  static final Class ADM_USER_CLASS = User.class;
  /**
   * The project constant holds WorkSet, so code that looks up projects by this field gets the
   * WorkSet class.
   */
  static final Class ADM_PROJECT_CLASS = WorkSet.class;
  /**
   * Several solsario classes here share simple names with dmclient API types, such as
   * PreservationPolicy, UploadEnvironment and MailSubscription. The imports in this file refer to
   * the solsario ones.
   */
  static final Class ADM_PRESERVATION_POLICY_CLASS = PreservationPolicy.class;
  /**
   * Preservation rules have their own class, apart from the preservation policy class above.
   */
  static final Class ADM_PRESERVATION_RULE_CLASS = PreservationRule.class;
  /**
   * Holds the solsario UploadEnvironment, not the dmclient.objects UploadEnvironment that the
   * UploadEnvironments collection returns.
   */
  static final Class ADM_UPLOAD_ENVIRONMENT_CLASS = UploadEnvironment.class;
  static final Class ADM_UPLOAD_PROJECT_CLASS = UploadProject.class;
  /**
   * The inclusion and exclusion constants hold the solsario classes, while the UploadInclusions
   * and UploadExclusions collections work with the dmclient.objects types of the same names.
   */
  static final Class ADM_UPLOAD_INCLUSION_CLASS = UploadInclusion.class;
  static final Class ADM_UPLOAD_EXCLUSION_CLASS = UploadExclusion.class;
  /**
   * The mail notification constant holds MailNotificationRule, while the MailNotifications
   * collection returns a MailNotification keyed by life cycle name.
   */
  static final Class ADM_MAIL_NOTIFICATION_CLASS = MailNotificationRule.class;
  static final Class ADM_MAIL_SUBSCRIPTION_CLASS = MailSubscription.class;
  /**
   * Requirements and scheduled jobs end the list; each is mapped directly to the solsario class of
   * the matching name.
   */
  static final Class ADM_REQUIREMENT_CLASS = Requirement.class;
  static final Class ADM_SCHEDULE_JOB_CLASS = ScheduledJob.class;
}
