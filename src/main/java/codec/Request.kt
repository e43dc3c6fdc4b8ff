package codec

/** A request for createPrimary, createSecondary and createAdapter. */
class Request
