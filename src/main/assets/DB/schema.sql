-- Schema of the app database (assets/DB/navigator.db is built from this file with sqlite3).
-- DatabaseHelper copies navigator.db to <storage>/<folder>/ on first start; there are no update scripts.

-- Stages (a stage is a named route with its results). Properties live in stage_property.
CREATE TABLE stage (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    server_id INTEGER
);

-- Tracks of a stage. type: 0 = result, 1 = finish (simplified), 2 = downloaded.
CREATE TABLE track (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id INTEGER,
    server_id INTEGER,
    type INTEGER
);

-- Key/value properties: parent_id = stage.id or track.id, type = property key.
CREATE TABLE stage_property (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id INTEGER,
    type INTEGER,
    value TEXT
);

CREATE TABLE track_property (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id INTEGER,
    type INTEGER,
    value TEXT
);

-- GPS points of a track (parent_id = track.id). time in ms; is_nick = 1 for mock locations.
CREATE TABLE coordinate (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id INTEGER,
    lon REAL,
    lat REAL,
    altitude REAL,
    time INTEGER,
    is_nick INTEGER,
    distance REAL,
    course REAL,
    accuracy REAL
);

-- Telemetry series of a track (parent_id = track.id), e.g. type 'TelemetryDataTypeGPSSpeed'.
CREATE TABLE tele_data (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id INTEGER,
    type TEXT,
    time INTEGER,
    value REAL
);

-- Social actions done for a track.
CREATE TABLE social_action (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    social_network_id TEXT,
    user_id INTEGER,
    track_id INTEGER,
    value TEXT,
    type INTEGER,
    status INTEGER
);

-- App settings (SettingsManager): one row per key.
CREATE TABLE setting (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    value TEXT
);

-- Addresses searched for; last_time_of_usage in s.
CREATE TABLE address (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    country TEXT,
    state TEXT,
    sub_region TEXT,
    city TEXT,
    street TEXT,
    build_number TEXT,
    lat REAL,
    lon REAL,
    last_time_of_usage INTEGER,
    number_of_uses INTEGER
);

-- In-app purchases known to the app.
CREATE TABLE purchase (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    server_id INTEGER,
    transaction_data TEXT,
    transaction_id TEXT
);
