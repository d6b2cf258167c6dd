-- The question bank, built by DBHelper the first time a quiz screen opens. The real bank can't be
-- had, so every table is filled with placeholder rows: one for each number its screen can draw, the
-- text naming the table and the number, the answers spread over the four options.
CREATE TABLE numbers (i INTEGER PRIMARY KEY);
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 3879)
INSERT INTO numbers SELECT i FROM n;
CREATE TABLE apta (number INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT,
    option3 TEXT, option4 TEXT, answer TEXT, description TEXT);
INSERT INTO apta SELECT i, 'apta question ' || i,
    'apta ' || i || ' option A', 'apta ' || i || ' option B',
    'apta ' || i || ' option C', 'apta ' || i || ' option D',
    '(' || substr('ABCD', i % 4 + 1, 1) || ')',
    '<p>Solution of apta question ' || i || ': option <b>' || substr('ABCD', i % 4 + 1, 1) || '</b></p>'
    FROM numbers;
CREATE TABLE ssc (number INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT,
    option3 TEXT, option4 TEXT, answer TEXT, Q_id TEXT);
INSERT INTO ssc SELECT i, 'ssc question ' || i,
    'ssc ' || i || ' option 1', 'ssc ' || i || ' option 2',
    'ssc ' || i || ' option 3', 'ssc ' || i || ' option 4',
    'ssc ' || i || ' option ' || (i % 4 + 1), 'ssc-' || i
    FROM numbers WHERE i < 1850;
CREATE TABLE computer (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO computer SELECT i, 'computer-' || i, 'computer question ' || i, 'computer-' || i FROM numbers WHERE i < 564;
CREATE TABLE politics (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO politics SELECT i, 'politics-' || i, 'politics question ' || i, 'politics-' || i FROM numbers WHERE i < 974;
CREATE TABLE samanya_gyan_gk (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO samanya_gyan_gk SELECT i, 'samanya_gyan_gk-' || i, 'samanya_gyan_gk question ' || i, 'samanya_gyan_gk-' || i FROM numbers WHERE i < 1654;
CREATE TABLE hindi (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO hindi SELECT i, 'hindi-' || i, 'hindi question ' || i, 'hindi-' || i FROM numbers WHERE i < 974;
CREATE TABLE economy (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO economy SELECT i, 'economy-' || i, 'economy question ' || i, 'economy-' || i FROM numbers WHERE i < 974;
CREATE TABLE indian_c (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO indian_c SELECT i, 'indian_c-' || i, 'indian_c question ' || i, 'indian_c-' || i FROM numbers WHERE i < 974;
CREATE TABLE history_c (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO history_c SELECT i, 'history_c-' || i, 'history_c question ' || i, 'history_c-' || i FROM numbers WHERE i < 974;
CREATE TABLE geography_c (number INTEGER PRIMARY KEY, Q_id TEXT, question TEXT, Option_Id TEXT);
INSERT INTO geography_c SELECT i, 'geography_c-' || i, 'geography_c question ' || i, 'geography_c-' || i FROM numbers WHERE i < 974;
CREATE VIEW subjects AS SELECT number, Q_id, Option_Id FROM computer
    UNION ALL SELECT number, Q_id, Option_Id FROM politics
    UNION ALL SELECT number, Q_id, Option_Id FROM samanya_gyan_gk
    UNION ALL SELECT number, Q_id, Option_Id FROM hindi
    UNION ALL SELECT number, Q_id, Option_Id FROM economy
    UNION ALL SELECT number, Q_id, Option_Id FROM indian_c
    UNION ALL SELECT number, Q_id, Option_Id FROM history_c
    UNION ALL SELECT number, Q_id, Option_Id FROM geography_c;
CREATE TABLE question_options_info (Option_Id TEXT PRIMARY KEY, option1 TEXT, option2 TEXT,
    option3 TEXT, option4 TEXT);
INSERT INTO question_options_info SELECT Option_Id, Option_Id || ' option 1',
    Option_Id || ' option 2', Option_Id || ' option 3', Option_Id || ' option 4' FROM subjects;
CREATE TABLE question_answer_info (Q_id TEXT PRIMARY KEY, answer INTEGER);
INSERT INTO question_answer_info SELECT Q_id, number % 4 + 1 FROM subjects;
INSERT INTO question_answer_info SELECT Q_id, number % 4 + 1 FROM ssc;
DROP VIEW subjects;
DROP TABLE numbers;
