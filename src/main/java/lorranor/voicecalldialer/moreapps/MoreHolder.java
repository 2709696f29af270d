package lorranor.voicecalldialer.moreapps;

/**
 * One entry of the more-apps list, Apis.apps_list.
 */
public class MoreHolder {
}
