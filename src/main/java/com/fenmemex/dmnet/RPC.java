/*
 * Defines, as compile-time constants, the shared numbering for a remote-call protocol: call codes,
 * asynchronous command codes, header byte offsets, capability bits, argument type codes with flag
 * masks, and option, status and result codes for remote file, library, cache and progress
 * operations. Apart from the single String TEST_MESSAGE, every constant is an int, and there are
 * no methods; code reaches the values by implementing the interface or by qualifying the names
 * with RPC. Many groups reuse the same small numbers. The asynchronous codes restart at 0, and
 * most flag words begin at 0x1, so a value means something only within the field or argument it
 * belongs to.
 */
package com.fenmemex.dmnet;

/**
 * Fields declared in an interface are implicitly public, static and final, and these are
 * compile-time constants, so Java inlines them into every class that uses them; a changed value
 * takes effect in a caller only after that caller is recompiled.
 */
public interface RPC
{
    /**
     * Call codes are plain ints with no enum check, so the compiler will not catch two names
     * sharing a value. Any new code should be compared against every existing one, including the
     * out-of-order ones further down.
     */
    int TEST                  = 0;
    int DBREADSTART           = 1;
    int DBREADFETCH           = 2;
    int DBCLOSE               = 3;
    int DBCHECKCON            = 4;
    int DBREADCHK             = 5;
    int DBCOMMIT              = 6;
    int DBROLLBACK            = 7;
    int DBWRITE               = 8;
    int DBREADLNG             = 9;
    int KEYCHECK              = 10;
    int RFACCESS              = 11;
    int RFOPEN                = 12;
    int RFREAD                = 13;
    int RFWRITE               = 14;
    int RFCLOSE               = 15;
    int RFCREATEDIR           = 16;
    int RFCREATETMPDIR        = 17;
    int RFREMOVEDIR           = 18;
    int RFREMOVEFILE          = 19;
    int PCMSGETOSTYPE         = 20;
    int PCMSGETSYMBOL         = 21;
    int PCMSRUNPDIFF          = 22;
    int PCMSREMOTECMD         = 23;
    int PCMSGETVERSION        = 24;
    int KEYGETINFO            = 25;
    int AUTH_REQ              = 26;
    int AUTH_USER             = 27;
    int LIBFILEINFO           = 28;
    int LIBCREATE             = 29;
    int LIBDELETE             = 30;
    int LIBDELETEFILE         = 31;
    int LIBOPENFILE           = 32;
    int GET_ENCRYPT_CHALLENGE = 33;
    int GET_ENCRYPT_TOKEN     = 34;
    int START                 = 35;
    int STOP                  = 36;
    int LIBOPENRAWDELTA       = 37;
    int PROGRESS              = 38;
    int ABORT                 = 39;
    int RFCHECKSUM            = 40;
    int PCMSGETBANNER         = 41;
    int NOT_USED1             = 42;
    int KEYGETINFOEX          = 43;
    int RFRENAME              = 44;
    int LIBRENAMEFILE         = 45;
    int POOL_STATS            = 46;
    int DBINFOSTRING          = 47;
    int FETCH_ITEM            = 48;
    int RETURN_ITEM           = 49;
    int UPDATE_ITEM           = 50;
    int CREATE_ITEM           = 51;
    int DELETE_ITEM           = 52;
    int ACTION_ITEM           = 53;
    int VALIDATE_PRESERVE     = 54;
    int INIT_DIR              = 55;
    int DBCOUNTOPEN           = 56;
    int DBUNCOMMITTED         = 57;
    int RFREADEX              = 58;
    int REFRESH_POOL_CONFIG   = 59;
    int SERVERHELLO           = 60;
    int WRITEFILES            = 61;
    int RFWRITEEX             = 62;
    int BUILD                 = 63;
    int SECBUFFERDESC         = 64;
    int GETTARGETS            = 65;
    int DURULES               = 66;
    int MOVEARCHIVEFILE       = 67;
    int PCMSGETUSERROLES      = 68;
    int PCMSGETRSNAMES        = 69;
    int PCMSGETRSATTRS        = 70;
    int PCMSEVALUATEATTRRULES = 71;
    int GET_LOGON_CERTIFICATE = 72;
    int VERIFY_LOGON_CERTIFICATE = 73;
    int REXEC                 = 74;
    int RFCOPYDIRECTORY       = 75;
    int AUDITV2               = 76;
    int SERVICE               = 77;
    int LICENSE_MANAGER       = 78;
    int DBQIDPURGE            = 79;
    int RFREADMETADATA        = 80;
    int DBREADSTARTEX         = 81;
    int RFSCAN_AREA           = 82;
    int DIRECTCOPY            = 83;
    int SUPERQUERY            = 84;
    int RFREADMETADATAEX      = 85;
    int RFREADAREACHANGES     = 86;
    int GETTEMPFILE           = 87;
    int GETPRIVILEGES         = 88;
    int HASRTM                = 89;
    int GETSYSATTRDEFS        = 90;
    int DBREADSTARTSQEX       = 91;
    int GETWSDEFCHDOC         = 92;
    int HASPRIVILEGE          = 93;
    int LOADQUERY             = 94;
    int SAVEQUERY             = 95;
    int DURULES2              = 96;
    int COPYRULES             = 97;
    int GETSHOWUSERS          = 98;
    int GETSHOWROLES          = 99;
    int RFWRITEMETADATA       = 100;
    int PROJECT_CONTEXT       = 101;
    int RFOPENWRITECLOSE      = 102;
    int NOT_USED2             = 103;
    int GETBUILDOBJECTS       = 104;
    int PCMSMAILS2PROCESS     = 105;
    int RFGET_WORKAREA_ROOT   = 106;
    int GETRTMLOGON           = 107;
    int GETDEPENDENCIES       = 108;
    int GETALLITEMSINPROJECTDIR = 109;
    int RPC_GET_CONFLICTS     = 110;
    int GET_COMMON_ANCESTOR   = 111;
    int DURULES3              = 112;
    int CMRULES               = 113;
    int CMREQUESTS            = 114;
    int PCMSGETUSERROLESEX    = 115;
    int RFOPENREADCLOSE       = 116;
    int QUERY_REQUEST_ITEMS   = 117;
    int READFILES             = 118;
    int RFWRITEMETADATAEX     = 119;
    int BULKDIRECTCOPY        = 120;
    int LIBFETCHFILE          = 121;
    int GET_OBJ_CONFLICTS     = 122;
    //
    // 123 and 124 are not assigned
    //
    int GETSTRUCTUREHISTORYFORREQ = 125;
    int BUILDCONTROL = 126;
    int ADDFAVOURITE = 127;
    int REMOVEFAVOURITE = 128;
    int RFDIROPS = 129;
    int BULKDIRECTCOPYEX = 130;
    int GETAREADIFFS     = 131;
    int REDIRECTFILEREQUEST = 132;
    int LIBMOVEANDREMOVEDIR = 133;
    int AUTH_AND_START      = 134;
    int QUERYREQUESTPROVIDER = 135;
    int VERIFYINFLIGHT = 136;
    int RFREADAREACHANGESEX = 137;
    int MERGE_BUILDER_TARGETS = 138;
    int AUTH_SSO_AND_START = 139;
    int GET_ALF_EVENTS_CONFIG = 140;
    int IDM_GET_REPORTS = 141;
    int IDM_GET_REQUESTS = 142;
    int SYNC_QUERY_ITEM_INFO = 143;
    int IDM_RUN_REPORT = 144;
    int GETFILESTATUS = 145;
    int AUTH_BY_CERT_AND_START = 147;
    int GETSTRUCTUREHISTORYFORREQREV = 148;
    /**
     * Declaration order does not set the value: this 163 sits between 148 and 149, and the codes
     * from here to 166 are not in ascending order. The highest code in use can only be found by
     * reading all of them.
     */
    int GET_FOREIGN_CHANGETYPE_INFO = 163;
    int DEPLOYABLE_AREAS = 149;
    int DEPLOYMENT_VIEW = 150;
    int PROMOTABLE_STAGES = 151;
    int GETBUILDSOURCE = 152;
    int DEPLOYMENT_VIEW_ENTRY_PAGE = 153;
    int GETITEMHISTORY             = 161; 
    int GET_BUILD_SEARCHPATH       = 162;
    int PRESERVE_BUILDER_TARGETSV2 = 164;
    int AUTH_IMPERSONATE_AND_START = 165;
    int GET_BRD_DEPENDENCIES       = 166;
    int DEPLOYMENT_JOB_HISTORY     = 170;
    int INIT_CHANGESET_FOR_BUILD_PRES = 171;
    int LIST_DIALOG_OBJAVS         = 172;
    int LIST_DIALOG_AVOBJS         = 173;
    int GETBUILDTARGETS            = 174;
    int DBGETSTRINGUID             = 175;
    int GET_RTM_VIEW_ENTRY_PAGE    = 176;
    int RPC_DATA_REQUEST           = 182;
    int GET_BASELINE_DIFFERENCES   = 183;
    int CREATE_RV_OBJECT           = 185;
    int SET_BASELINE_FLAGS         = 186;
    int TERMINATE_DEPL_JOB         = 187;
    int WRITEFILESEX               = 188;
    int RFUPDATEPROJECTVERSIONINAREA = 189;
    int RFREADAREACHANGESEX2        = 190;
    int REDIRECTFILEREQUESTEX       = 191;
    int MERGE_REMOTE_FILES          = 192;
    int RPC_REMOTE_NODE_COPY_FILES  = 193; /* Relays a file copy request from the requestor node to the file source node */
    int EXCHANGE_ALL_SYMBOLS        = 194;
    //
    // Following rpc codes are reserved for the upgradev2 protocol RPCs
    //
    int REGISTER_WITH_UPGRADE_SERVER = 195; /* InProc */
    int REFRESHUPGRADEMAP            = 196; /* InProc */
    int GETUPGRADEMAPENTRIES         = 197; /* RPC    */
    int GETCLIENTMAPENTRIES          = 198; /* RPC    */
    int STARTAUTOUPDATE              = 199; /* InProc */

    int UPGRADE_SERVER_WRITE_LOG     = 200; /* RPC    */
    //
    // End of values reserved for the upgradev2 protocol RPCs
    //
    int READMULTIAREACHANGES                     = 201;
    int RFUPDATEPROJECTVERSIONINAREA2            = 202;
    int LIBCREATEEX                              = 203;
    int GET_PULSE_PAGE                           = 204;
    int EXECUTE_DJQ                              = 205;
    int VERIFYINFLIGHTEX                         = 206;
    int LIBOPENFILE_AND_TRY_DELTA                = 207;
    int PLCD_DELTA_PULL                          = 208;
    int DBWRITEEX                                = 209;
    int SYNC_UPLOAD_PROGRESS                     = 210;

    int LIBGETSCCSSEQ                            = 211;
    int LIBGETSCCSSEQEX                          = 212;

    int PULSE_AGENT_LICENSE_CHECK                = 213;
    int PULSE_AGENT_LICENSE_CHECK_STATS          = 214;

  //
  // The next rpc code to use is 215
  //

   //
   // Asynchronous command codes
   //
   int ASYNC_DOWNLOAD_PROGRESS    = 0;

   /**
    * The asynchronous command codes start again from 0 and so overlap the call codes. For example,
    * 1 is both ASYNC_UPLOAD_PROGRESS and DBREADSTART, so the field that carries the number decides
    * which table applies.
    */
   int ASYNC_UPLOAD_PROGRESS    = 1;

   int ASYNC_WRITEFILESEX_REQUEST    = 2;
   int ASYNC_WRITEFILESEX_REPLY      = 3;

   int ASYNC_SEND_EMAIL              = 4;
   //
   // PROTOCOL RELATED
   //
   int VERSION                = 2;      /* PROTOCOL VERSION => required in order to exchange Args */
   int HEADER_SIZE            = 64;
   
   //
   // Authentication certificate and signature types
   //
   int AUTH_CERTIFICATE_TYPE_UNKNWOWN   = 0;
   int AUTH_CERTIFICATE_TYPE_X509       = 1; 
   
   /**
    * NONE is 0, so "no signature method" is recognised by comparing the whole value, not by
    * testing a bit.
    */
   int AUTH_SIGNATURE_METHOD_NONE       = 0x0000;
   int AUTH_SIGNATURE_METHOD_SHA1       = 0x0001;
   int AUTH_SIGNATURE_METHOD_MD5        = 0x0002;
   
   //
   // Header offset
   //
   int HEADER_FUNCNO          = 0;
   /**
    * These are byte positions inside the HEADER_SIZE (64) byte header. Most neighbouring fields
    * are 4 bytes apart, but the gap from HEADER_ENCRYPTKEY at 16 to HEADER_CODEPAGE at 24 is 8
    * bytes, the same as ENCRYPT_KEY_LEN.
    */
   int HEADER_VERSION         = 4;
   int HEADER_NOINARGS        = 8;
   int HEADER_NOOUTARGS       = 12;
   int HEADER_ENCRYPTKEY      = 16;
   int HEADER_CODEPAGE        = 24;
   int HEADER_REMOTECAPS      = 28;
   int HEADER_SESSIONID       = 32;
   /**
    * This is the last named offset. A 4-byte field starting at 36 ends at byte 40, well inside the
    * 64-byte header.
    */
   int HEADER_UNCOMPRESSEDTOTAL    = 36;
   
   //
   // Capabilities bit flags
   //
   int REMOTE_CAP_DIM1020_CLIENT    = 0x00000010;
   int REMOTE_CAP_DBREADSTARTEX_4_JAVA  = 0x00000020; // USED BY CM-DBREADSTARTEX rpc 
   int REMOTE_CAP_DIRECT_FILEIMPORT = 0x00000040;
   int REMOTE_CAP_UNUSED2           = 0x00000080;
   int REMOTE_CAP_UNUSED3           = 0x00000100;
   int REMOTE_CAP_UNUSED4           = 0x00000200;
   int REMOTE_CAP_HANDLE_OOB        = 0x00000400;
   int REMOTE_CAP_UNUSED5           = 0x00000800;
   int REMOTE_CAP_UNUSED6           = 0x00001000;
   int REMOTE_CAP_DIM10_CLIENT     = 0x00002000;
   int REMOTE_CAP_UTF8              = 0x00004000;
   int REMOTE_CAP_AVOID_SSL        =     0x00008000;
   int REMOTE_CAP_UNUSED7   =     0x00010000;
   int REMOTE_CAP_UNUSED8   =     0x00020000;
   int REMOTE_CAP_UNUSED9   =     0x00040000;
   int REMOTE_CAP_DIM12_1_CLIENT   =     0x00080000;
   int REMOTE_CAP_DIM12_2_CLIENT   =     0x00100000;
   int REMOTE_CAP_UNUSED10         =     0x00200000;
   int REMOTE_CAP_CM_12_2_2_CLIENT =     0x00400000;
   int REMOTE_CAP_CM_THOR_CLIENT   =     0x00800000;
   int REMOTE_CAP_ASYNC_BATCH_FILE_TRANSFER = 0x02000000;
   int REMOTE_CAP_CM_VALHALLA_CLIENT = 0x04000000;
   int REMOTE_CAP_CM_14_1_0_4_CLIENT = 0x08000000;
   int REMOTE_CAP_CM_KESTREL_CLIENT  = 0x10000000;
   int REMOTE_CAP_IMPERSONATION_IN_CERT_OK = 0x20000000;
   int REMOTE_CAP_CM_14_3_3_CLIENT   = 0x40000000;
   /**
    * As a Java int, 0x80000000 is Integer.MIN_VALUE, so a masked test must use != 0 rather than >
    * 0. REMOTE_CAP_THIS (0xDCFF6BB1) has this bit set, along with REMOTE_CAP_UTF8 (0x4000) and
    * REMOTE_CAP_CM_EAGLE_CLIENT (0x01). It does not have REMOTE_CAP_ASYNC_BATCH_FILE_TRANSFER
    * (0x02000000) or REMOTE_CAP_HANDLE_OOB (0x400) set.
    */
   int REMOTE_CAP_CM_TAWNY_CLIENT = 0x80000000;
   //      
   int REMOTE_CAP_CM_EAGLE_CLIENT = 0x01;
   //      
   // Capability bits announced by this client
   int REMOTE_CAP_THIS = 0xDCFF6BB1;
  //
  //--------------------------------------------
  // In arg type
  //--------------------------------------------
  //
  int ARG_NULL             = 0x00;
  /**
   * A base type code lives in the low bits of an argument's type word. The high byte is reserved
   * for the TYPE_ flags below, so the two parts can be combined with | without clashing.
   */
  int ARG_INT_S            = 0x01;
  int ARG_INT_L            = 0x02;
  int ARG_FLOAT            = 0x03;
  int ARG_CHAR             = 0x04;
  int ARG_VARCHAR          = 0x06;
  int ARG_STRINGLIT        = 0x07;
  int ARG_CLOB             = 0x08;
  int ARG_BLOB             = 0x09;
  int ARG_UINT_S           = 0x0A;
  int ARG_UINT_L           = 0x0B;

  //
  // Mask
  //
  int TYPE_COMPRESSED_HINT = 0x01000000;  
  int TYPE_UNKNOWN_SIZE    = 0x10000000;
  int TYPE_CALLER_CHECK    = 0x20000000;
  int TYPE_NOTRANSLATE     = 0x40000000;
  /**
   * This bit is the int sign bit, so an encrypted type word is negative. Compare it with != 0
   * after masking, never with > 0.
   */
  int TYPE_ENCRYPTED       = 0x80000000;
  /**
   * word & TYPE_MASK keeps only the flags, and word & ~TYPE_MASK recovers the base type. For
   * example, ARG_DYNAMIC_VARCHAR is 0x31000006, and 0x31000006 & ~0xFF000000 gives 0x06, which is
   * ARG_VARCHAR.
   */
  int TYPE_MASK            = 0xFF000000;


  //
  // Mask used to temporary signal the metadata of a parameter is not available
  //
  int ARG_DYNAMIC_CHAR         = ARG_CHAR         | 0x31000000;
  /**
   * 0x31000000 is TYPE_CALLER_CHECK | TYPE_UNKNOWN_SIZE | TYPE_COMPRESSED_HINT (0x20000000 +
   * 0x10000000 + 0x01000000). Each dynamic code is therefore its base type carrying those three
   * flags, so ARG_DYNAMIC_CHAR is 0x04 | 0x31000000 = 0x31000004.
   */
  int ARG_DYNAMIC_VARCHAR      = ARG_VARCHAR      | 0x31000000;
  int ARG_DYNAMIC_INT_L        = ARG_INT_L        | 0x31000000;
  int ARG_DYNAMIC_UINT_L       = ARG_UINT_L       | 0x31000000;


  /**
   * These are separate bits (1, 2, 4), so they can be ORed; EXECUTE plus READ, for instance, is
   * 0x5.
   */
  int RFACCESS_EXECUTE               = 0x00000001;
  int RFACCESS_WRITE                 = 0x00000002;
  int RFACCESS_READ                  = 0x00000004;

  /**
   * These are whole values, not bits. ORing them does not make sense: READONLY | DELETE gives 3,
   * which names nothing.
   */
  int RFCLOSE_UNCHANGED              = 0;
  int RFCLOSE_READONLY               = 1;
  int RFCLOSE_DELETE                 = 2;

  /**
   * RFOPEN_READ is 0, so (flags & RFOPEN_READ) is always 0. A read open is recognised by the
   * RFOPEN_WRITE bit being clear.
   */
  int RFOPEN_READ                       = 0x00000000;
  int RFOPEN_WRITE                      = 0x00000001;
  int RFOPEN_ENCRYPT_BUFFER             = 0x00000002;
  int RFOPEN_DIR_ITEM                   = 0x00000004;
  int RFOPEN_OVERWRITE                  = 0x00000008;

  int RFOPEN_VMS                        = 0x00000010;
  int RFOPEN_MVS                        = 0x00000020;
  int RFOPEN_META_ON_READ               = 0x00000040;
  int RFOPEN_EBCDIC_TRANSLATE           = 0x00000080;
  int RFOPEN_ZLIB_COMPRESSED            = 0x00000100;
  int RFOPEN_LOCAL                      = 0x00000200;
  int RFOPEN_EOL_UNIX                   = 0x00000400;
  int RFOPEN_EOL_WIN                    = 0x00000800;
  int RFOPEN_CALC_CHECKSUM              = 0x00001000;    /* Calculate the checksum on the fly   */
  int RFOPEN_UNIX                       = 0x00002000;    /* Source file is Unix flavored */

  int RFOPEN_COMPRESSED_PACKAGE         = 0x00004000;    /* Open the file as in zip/jar/cab package */
  int RFOPEN_CHECKIN                    = 0x00020000;
  int RFOPEN_DELTA_ALLOWED              = 0x00040000;

  /**
   * This has the same value, 0x200, as RFOPEN_LOCAL. It is only meaningful in a LIBOPEN_ flag
   * word, whose other bits listed below reach only 0x40.
   */
  int LIBOPEN_DELTA_ALLOWED             = 0x00000200;

  int RFOPEN_LARGE_PACKAGE              = 0x00080000;    /* Allows large packages */
  int RFOPEN_FROM_LIBCACHE            = 0x00100000;    /* The local libcache is used as the local repository for sources */
  int RFOPEN_KEEP_METADATA            = 0x00200000;    /* Do not modify the metadata of the file being uploaded */
  int RFOPEN_FAKE_LOCAL_PROPERTIES    = 0x00400000;    /* Present the file with generated local file properties */

  //
  // RFWRITE flags
  //
  int RFWRITE_ENCRYPT_BUFFER         = 0x00000001;

  //
  // RFFILEINFO_t
  int RFFILE_FLAGS_USER                 = 0x00000001;
  /**
   * These RFFILE_ bits use 0x1 to 0x4 at the bottom and the two top bits for compression and
   * encryption. RFFILE_FLAGS_ENCRYPT at 0x80000000 makes the flag word negative.
   */
  int RFFILE_FLAGS_LIBRARY              = 0x00000002;
  int RFFILE_FLAGS_DIRECTORY            = 0x00000004;
  int RFFILE_FLAGS_ZLIB_COMPRESS        = 0x40000000;
  int RFFILE_FLAGS_ENCRYPT              = 0x80000000;


  int RFEXCLUDE_DIRECTORY               = 0x00000001;
  //
  // LIBFILEINFO_t.fiType
  //
  int LIBTYPE_OS                        = 0;
  /**
   * These are whole type values (0 or 1), not bits.
   */
  int LIBTYPE_DELTA                     = 1;

  /**
   * LIBDEL_VERSION is 0, so it is the default whenever LIBDEL_ALL_VERSIONS is not passed.
   */
  int LIBDEL_VERSION                    = 0;
  int LIBDEL_ALL_VERSIONS               = 1;


  /**
   * LIBOPEN_READ is 0 in the same way as RFOPEN_READ: reading is the absence of LIBOPEN_WRITE. The
   * remaining LIBOPEN_ values are single bits from 0x1 to 0x40.
   */
  int LIBOPEN_READ                      = 0x0000;
  int LIBOPEN_WRITE                     = 0x0001;
  int LIBOPEN_LOCK                      = 0x0002;
  int LIBOPEN_NOEXPAND                  = 0x0004;
  int LIBOPEN_ENCRYPT_BUFFER            = 0x0008;
  int LIBOPEN_DIR_ITEM                  = 0x0010;
  int LIBOPEN_TEXT_HINT                 = 0x0020;
  int LIBOPEN_VMS                       = 0x0040;

  /**
   * File kinds are whole values starting at 1, so 0 is not a named kind.
   */
  int FILE_TEXT                       = 1;
  int FILE_BINARY                     = 2;
  int FILE_MACINTOSH                  = 3;
  int FILE_VMS                        = 4;
  int FILE_NTFS                       = 5;

  int FILE_READ                       = 1;
  int FILE_WRITE                      = 2;


  int FILE_ACCESS_FLAGS_CHECKSUM              = 0x00000001;    /* WRITE,                 return checksum in CRC */
  int FILE_ACCESS_FLAGS_LENGTH                = 0x00000002;    /* READ request length        No data transfer     */
  int FILE_ACCESS_FLAGS_MTIME                 = 0x00000004;    /* READ request mtime     No data transfer     */
  /**
   * This evaluates to 0x00000007. (flags & FILE_ACCESS_FLAGS_SHAPE) != 0 is true when any one of
   * checksum, length or mtime is requested, while == FILE_ACCESS_FLAGS_SHAPE is true only when all
   * three are.
   */
  int FILE_ACCESS_FLAGS_SHAPE                 = (FILE_ACCESS_FLAGS_CHECKSUM |
                                                 FILE_ACCESS_FLAGS_LENGTH |
                                                 FILE_ACCESS_FLAGS_MTIME);
  int FILE_ACCESS_FLAGS_ENCRYPT               = 0x20000000;    /* WRITE,                 requires encryption  */
  int FILE_ACCESS_FLAGS_RECORD                = 0x40000000;    /* OPEN,                  Record structure     */
  /**
   * This is the sign bit, like TYPE_ENCRYPTED, so test it with != 0.
   */
  int FILE_ACCESS_FLAGS_TRANSLATE             = 0x80000000;    /* OPEN,                  EBCDIC/ASCII         */

  /**
   * NONE is the empty mask. The transform bits below are separate, so UNIX_TO_WINDOWS (0x4) and
   * WINDOWS_TO_UNIX (0x8) are distinct bits that can both be set in one word.
   */
  int TRANSFORM_FLAGS_NONE          = 0x00000000;

  int TRANSFORM_FLAGS_CODEPAGE      = 0x00000001;
  int TRANSFORM_FLAGS_RECFORMAT     = 0x00000002;
  int TRANSFORM_FLAGS_UNIX_TO_WINDOWS = 0x00000004;
  int TRANSFORM_FLAGS_WINDOWS_TO_UNIX = 0x00000008;
  int TRANSFORM_FLAGS_IHS             = 0x00000010;


  //
  // Symbol flags
  //
  int OPT_IGNORE_INVALID                    = 0x01;
  //
  // Challenge length
  // 
  int CHALLENGE_LEN              = 8;

  //
  // Encryption key length (bytes)
  //
  int ENCRYPT_KEY_LEN         = 8;       
  //
  // Private key length
  //
  int PRIVATE_KEY_LEN        = 128;
  //
  // Encrypted response length
  //
  int RESPONSE_LEN         = 4;        /* 4 bytes    */
  //
  // AUTH_REQ tags
  //
  int  AUTHREQ_PROMPT_USERID        = 0;
  /**
   * These two tags are sequential values, 0 and 1, not bits.
   */
  int  AUTHREQ_PROMPT_NEW_PASSWORD  = 1;
  //
  // KEYGETINFO
  //
  int SYS_INARGS       =    3;
    //
    // RETURN VALUES
    //
    int  INARG_CONNECTION    =  -1;
    int  INARG_VERSION       =  -2;
    int  INARG_ENCRYPT_TOKEN =  -3;

    //
    // RFFILEINFO structure constants
    //
    int  RFFILEINFO_VERSION = 0;
    /**
     * Record formats are whole values from 0 to 6. Only one of them applies to a given file.
     */
    int  RFFILEINFO_FORMAT_DELIM         = 0;
    int  RFFILEINFO_FORMAT_FIXED         = 1;
    int  RFFILEINFO_FORMAT_VARIABLE      = 2;
    int  RFFILEINFO_FORMAT_VSAM_KSDS     = 3;
    int  RFFILEINFO_FORMAT_VSAM_ESDS     = 4;
    int  RFFILEINFO_FORMAT_VSAM_RRDS     = 5;
    int  RFFILEINFO_FORMAT_VSAM_AIX      = 6;

    /**
     * These are separate bits, so a file can carry several at once. COMPRESSED (0x8),
     * ZLIB_COMPRESSED (0x400) and DELTA_COMPRESSED (0x800) are three different bits, not one
     * value.
     */
    int  RFFILEINFO_FLAGS_FREE_DIRENT        = 0x00000001;
    int  RFFILEINFO_FLAGS_BINARY             = 0x00000002;
    int  RFFILEINFO_FLAGS_READ_ONLY          = 0x00000004;
    int  RFFILEINFO_FLAGS_COMPRESSED         = 0x00000008;
    int  RFFILEINFO_FLAGS_METADATA           = 0x00000010;
    int  RFFILEINFO_FLAGS_BOM_UTF8           = 0x00000020;
    int  RFFILEINFO_FLAGS_BOM_UTF16          = 0x00000040;
    int  RFFILEINFO_FLAGS_BOM_UTF16BE        = 0x00000080;
    int  RFFILEINFO_FLAGS_BOM_UTF32          = 0x00000100;
    int  RFFILEINFO_FLAGS_BOM_UTF32BE        = 0x00000200;
    int  RFFILEINFO_FLAGS_ZLIB_COMPRESSED    = 0x00000400;
    int  RFFILEINFO_FLAGS_DELTA_COMPRESSED   = 0x00000800;

    /**
     * Because the terminator is counted, a symbol name can be at most 255 visible characters.
     */
    int MAX_LEN_SYMBOL     =       256; /* SYMBOL NAME (includes the NULL char) */
    int MAX_LEN_AUTH_TOKEN  =        32; /* PRIVATE AUTHENTICATION TOKEN */
    int PCMS_SDP            =       671;

    /**
     * This is the only String constant here; everything else is an int.
     */
    String TEST_MESSAGE = "TEST";

    /**
     * BUFKIND values 0 to 2 line up with RFFILEINFO_FORMAT_DELIM, FIXED and VARIABLE. BUFKIND_BIN
     * (3), however, is the same number as RFFILEINFO_FORMAT_VSAM_KSDS, so the two tables cannot be
     * swapped for each other.
     */
    int BUFKIND_DELIM    =  0;        /* Delimited text record buffer     */
    int BUFKIND_FIXED    =  1;        /* Fixed size record buffer         */
    int BUFKIND_VAR      =  2;        /* Variable size record buffer      */
    int BUFKIND_BIN      =  3;        /* Binary record buffer             */


    //
    // file metadata
    //
    int METADATA_VERSION                  = 1;

    /**
     * The stages come in bracketing pairs. START (1) and END (4) enclose work-unit starts and ends
     * (2 and 3), and STATUS_START (5) and STATUS_END (8) enclose status units (6 and 7).
     */
    int PROGRESS_STAGE_START              = 1;
    int PROGRESS_STAGE_START_WORK_UNIT    = 2;
    int PROGRESS_STAGE_END_WORK_UNIT      = 3;
    int PROGRESS_STAGE_END                = 4;
    int PROGRESS_STATUS_START             = 5;
    int PROGRESS_START_STATUS_UNIT        = 6; 
    int PROGRESS_END_STATUS_UNIT          = 7; 
    int PROGRESS_STATUS_END               = 8;

    /**
     * LCNET_DATA_EOF is 0, the same number as LCNET_SUCCESS below, so a 0 result cannot be told
     * apart from plain success by its value alone.
     */
    int LCNET_MORE_DATA           = 0x01;  /* send again for more data            */
    int LCNET_DATA_EOF            = 0x00;  /* last read read end of file          */
    //
    // Error codes
    //
    int  LCNET_NETWORK_ERROR         = -1;
    /**
     * Read errors are negative, -1 to -8, which keeps them apart from the 0 and 1 data states
     * above.
     */
    int  LCNET_DISK_ERROR            = -2;
    int  LCNET_USER_CANCELLED        = -3;
    int  LCNET_RPC_FAILED            = -4;
    int  LCNET_CACHE_MISS            = -5;
    int  LCNET_DATA_EOF_FAIL         = -6;
    int  LCNET_READ_DELTA_FAIL       = -7;
    int  LCNET_READ_PLCD_SIZE_MISMATCH   = -8;
    //
    // write callback return code values
    //
    int LCNET_WRITE_NETWORK_ERROR    = -1;
    /**
     * Write codes reuse -1, -3 and -7 with the same meanings as the read codes. -2, however, is
     * LCNET_DISK_ERROR on the read side but LCNET_WRITE_CALLBACK_ERROR here, so the same number
     * reads differently depending on direction.
     */
    int LCNET_WRITE_CALLBACK_ERROR   = -2;
    int LCNET_WRITE_USER_CANCELLED   = -3;
    int LCNET_WRITE_DELTA_FAIL       = -7;
    int LCNET_SUCCESS                = 0;
    //
    // rcl_readFiles flags
    //
    int RFREADFILES_GROW_CACHE       = 0x1;
    /**
     * These are single bits and can be ORed with RFREADFILES_GROW_CACHE to give 0x3.
     */
    int RFREADFILES_IGNORE_ERRORS    = 0x2;
    //
    // rfcl_readFileFromCache flags
    //
    
    int LIBCACHE_OPT_POPULATE_ONLY                 = 0x01;
    /**
     * These are independent bits: 0x1, 0x2 and 0x4.
     */
    int LIBCACHE_OPT_DISABLE_PLCD                  = 0x02;
    int LIBCACHE_OPT_ENABLED_DIRECT_FETCH_FROM_DMAPPSRV  = 0x04;
    //
    // RPC_VALIDATE_PRESERVE option flags
    //
    int RPC_PRESERVE_OPT_DO_AREA_SCAN              = 0x01;
    /**
     * The preserve options are bits. RPC_PBTV2_INFLAGS_NORELS at 0x1000 is far above them, so it
     * does not overlap the 0x01 and 0x02 options.
     */
    int RPC_PRESERVE_OPT_FULL_FOOTPRINT            = 0x02;
    int RPC_PBTV2_INFLAGS_NORELS                   = 0x1000;

    //
    // RPC_REMOTE_NODE_COPY_FILES command flags
    //
    int FLAGS_COPY_FILES_TO_NODE                     = 0x01;
    /**
     * To-node (0x01) and from-node (0x02) are separate bits rather than one direction value, and
     * FLAGS_CREATE_OUT_FILES_TMP (0x04) can be added to either.
     */
    int FLAGS_COPY_FILES_FROM_NODE                   = 0x02; /* From the source node to the requestor node */
    int FLAGS_CREATE_OUT_FILES_TMP                   = 0x04;

    //
    // Common use project versions
    //
    int VERSION_DIMENSIONS_SERVER                    = 0x00;
    /**
     * These are selector values 0 to 3, one per query, not bits to combine.
     */
    int VERSION_DATABASE_SCHEMA                      = 0x01;
    int YEAR_VERSION_DIMENSIONS_SERVER            = 0x02;
    int VERSION_DATABASE_SCHEMA_REVISION             = 0x03;
}
