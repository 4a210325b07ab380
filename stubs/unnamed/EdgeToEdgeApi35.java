package unnamed;

/** Stand-in for androidx.activity's EdgeToEdgeApi35: as API 30 (the system draws edge-to-edge itself). */
public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
