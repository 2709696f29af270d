package lorranor.voicecalldialer;

/**
 * Round contact picture of a favourites row; the list declares it but does not draw one yet.
 */
public class RoundImage {
}
